// Stand-in for the Baidu face SDK (a camera/face engine that cannot be had here): the outcomes of a capture.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout
}
