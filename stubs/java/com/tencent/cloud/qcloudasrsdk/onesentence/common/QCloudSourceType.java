/* Stand-in for the Tencent Cloud one-sentence ASR SDK's QCloudSourceType: where the audio comes from. */
package com.tencent.cloud.qcloudasrsdk.onesentence.common;

public enum QCloudSourceType {
    QCloudSourceTypeData
}
