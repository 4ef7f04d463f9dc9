package com.taldarex.wuye.V2.enter_exit.fragment;

import com.taldarex.wuye.V2.ehs.fragment.AccessoryAddFragment;

/**
 * 进出场单的附件（文档、视频、图片），不选推送人
 */
public class FileAddFragment extends AccessoryAddFragment {
}
