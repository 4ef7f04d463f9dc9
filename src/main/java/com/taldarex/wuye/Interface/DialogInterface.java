package com.taldarex.wuye.Interface;

/**
 * Button callbacks of DialogUtils' dialog.
 */
public interface DialogInterface {

    void btnleftOnClickListener();

    void btnrightOnClickListener();

    void onClickListener();
}
