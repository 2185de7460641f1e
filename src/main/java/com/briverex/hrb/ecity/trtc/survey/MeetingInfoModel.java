/*
 * Plain holder for one meeting's details, kept as public fields with no logic; the meeting type
 * and the room status are nested code/desc pairs that print themselves through toString.
 */
package com.briverex.hrb.ecity.trtc.survey;

public class MeetingInfoModel {

    public String creator;
    public String creatorId;
    public MeetingTypeDTO meetingType;
    public String startTime;
    /**
     * endTime and the other Object-typed fields keep whatever value is assigned to them, so
     * readers must check the runtime type before casting.
     */
    public Object endTime;
    public Object projectNo;
    public Object deptName;
    public Object deptCode;
    public Object itemCode;
    public Object itemName;
    public String groupId;
    public String roomId;
    public RoomStatusEnumDTO roomStatusEnum;
    public Object clientUserName;
    public String endFlag;
    public String roomStatus;
    public String clientUserId;
    public String meetingNumber;
    public String id;

    public static class MeetingTypeDTO {

        public String code;
        public String desc;

        @Override
        public String toString() {
            // Null fields print as the text null, e.g. code "1" and desc null give
            // MeetingTypeDTO{code='1', desc='null'}.
            return "MeetingTypeDTO{" +
                    "code='" + code + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }

    public static class RoomStatusEnumDTO {

        public String code;
        public String desc;

        @Override
        public String toString() {
            return "RoomStatusEnumDTO{" +
                    "code='" + code + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }
}
