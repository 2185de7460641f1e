/*
 * Plain holder for a page of survey meeting records: the paging fields current, size, total and
 * pages sit beside the records list, and each record repeats the meeting details as public fields.
 */
package com.briverex.hrb.ecity.trtc.survey;

import java.util.List;

public class SurveyRecordListModel {
    public Object countId;
    public int current;
    public Object maxLimit;

    public List<RecordsDTO> records;
    public int total;
    public int size;
    public int pages;
    public List<?> orders;
    public boolean optimizeCountSql;
    public boolean searchCount;

    /**
     * Most fields here are String where MeetingInfoModel uses Object, and roomStatusEnum is a bare
     * Object, so converting between the two types needs casts.
     */
    public static class RecordsDTO {
        public String deptCode;
        public String endFlag;
        public Object endTime;
        public String clientUserName;
        public String creatorId;
        public String itemName;
        public String deptName;
        public String roomId;
        public Object checkArea;
        public String clientUserId;
        public String startTime;
        public String creator;
        public String roomStatus;
        public String itemCode;
        public String projectNo;
        public Object roomStatusEnum;
        public MeetingTypeDTO meetingType;
        public String id;
        public String groupId;
        public String meetingNumber;

        /**
         * This MeetingTypeDTO is a separate class from MeetingInfoModel.MeetingTypeDTO and has no
         * toString, so logging it prints the default object identity.
         */
        public static class MeetingTypeDTO {

            public String code;
            public String desc;
        }
    }
}
