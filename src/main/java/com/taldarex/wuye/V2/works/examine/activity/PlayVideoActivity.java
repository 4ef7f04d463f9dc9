package com.taldarex.wuye.V2.works.examine.activity;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 播放录像（文件路径在 file_path）
 */
public class PlayVideoActivity extends TaldarexBaseActivity {
}
