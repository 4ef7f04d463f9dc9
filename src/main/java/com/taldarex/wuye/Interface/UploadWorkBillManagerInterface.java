package com.taldarex.wuye.Interface;

/**
 * Result of a work-order photo upload (UploadWorkBillFilesManager), with the upload's stage.
 */
public interface UploadWorkBillManagerInterface {
    void uploadSuccess(String stage);

    void uploadFail(String stage);
}
