/*
 * Screen that plays one camera stream chosen from a project and device list. onCreate registers
 * with EventBus and as an Observer of QueryVideoConfigManager, requests the list and shows a
 * loading dialog. update() then either takes the first device of the first project and calls
 * initVideo, or shows a toast and closes the screen. Later EquipInfo events replace the stored
 * credentials and restart playback, while onPause stops the stream and onResume restarts it once
 * credentials exist. update() must set data before initVideo or resetChoiceEquipment run, since
 * both dereference it with !!.
 */
package com.taldarex.wuye.V2.monitoring.phone

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView

import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.MainThreadPostUtils
import com.taldarex.wuye.V2.monitoring.EquipInfo
import com.taldarex.wuye.V2.monitoring.QueryVideoConfigManager
import com.taldarex.wuye.V2.monitoring.VideoConfigBean
import com.taldarex.wuye.V2.monitoring.VideoConfigOutBean
import com.taldarex.wuye.widget.CommonToast
import com.taldarex.wuye.widget.LoadingDialog
import com.sensoro.aicamera.player.SensoroVideoPlayer

import java.util.Observable
import java.util.Observer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoMonitoringActivity : AppCompatActivity(), Observer {

    /**
     * Together with uid and pwd, this holds the credentials of the device being played. All three
     * stay empty until the first config arrives, and onResume relies on an empty uid to skip
     * playback.
     */
    private var sn: String = ""
    var uid: String = ""
    var pwd: String = ""
    var mProjectName = ""
    var mEquipemtName = ""
    internal var mDialog: LoadingDialog? = null
    var manager: QueryVideoConfigManager? = null
    var mControl: MySensoroPlayerControl? = null

    /**
     * Project list from the last successful update; it is null before that.
     */
    var data: MutableList<VideoConfigBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_monitoring_activity)
        EventBus.getDefault().register(this)
        manager = QueryVideoConfigManager.getInstance()
        manager!!.addObserver(this)
        manager!!.requestProjectList()
        mDialog = LoadingDialog(this).createLoadingDialog("数据加载中...")
        showAtDialog()
        findViewById<ImageView>(R.id.play_back).setOnClickListener {
            finish()
        }
        mControl = MySensoroPlayerControl(this)
        // The controller is attached before any data arrives and receives the project list later,
        // in initVideo.
        findViewById<SensoroVideoPlayer>(R.id.sensor_video_play).setController(mControl!!)

    }

    private fun initVideo() {
        findViewById<SensoroVideoPlayer>(R.id.sensor_video_play).initPlayer(sn, uid, pwd)
        findViewById<SensoroVideoPlayer>(R.id.sensor_video_play).startPlay()
        Log.d("MyPlayerControl", "开始")
        if (mControl != null) {
            mControl!!.setProjectDate(data!!)
        }
        if (mControl != null) {
            // The third argument is true only when more than one project exists.
            mControl!!.setPlayEquipmentName(mProjectName, mEquipemtName, if (data!!.size <= 1) false else true)
        }
        if (mControl != null) {
            mControl!!.closeAnimation()
        }
        // The dialog is dismissed 2000 ms after start, whatever the playback outcome.
        MainThreadPostUtils.postDelayed(object : Runnable {
            override fun run() {
                dismissAtDialog()
            }
        }, 2000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeEquip(equip: EquipInfo) {
        uid = equip.uid
        pwd = equip.pwd
        sn = equip.sn
        mProjectName = equip.projectName
        mEquipemtName = equip.name
        // The running stream is stopped before initVideo passes the new credentials to initPlayer.
        findViewById<SensoroVideoPlayer>(R.id.sensor_video_play).stopPlay()
        Log.d("MyPlayerControl", "切换设备：uid：" + uid + "  pwd：" + pwd + "  sn：" + sn)
        showAtDialog()
        initVideo()
        resetChoiceEquipment()
    }

    private fun resetChoiceEquipment() {
        for (bean in data!!) {
            // Projects with a null equiinfo are skipped. Every device whose sn equals the current
            // sn is marked chosen, and all others are cleared.
            for (info in bean.equiinfo ?: continue) {
                info.choice = info.sn == sn
            }
        }
    }

    override fun onResume() {

        super.onResume()
        if (!TextUtils.isEmpty(uid)) {
            findViewById<SensoroVideoPlayer>(R.id.sensor_video_play).startPlay()
            Log.d("MyPlayerControl", "onResume")
        }

    }

    override fun onPause() {
        super.onPause()
        Log.d("MyPlayerControl", "onPause")
        findViewById<SensoroVideoPlayer>(R.id.sensor_video_play).stopPlay()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
        findViewById<SensoroVideoPlayer>(R.id.sensor_video_play).onDestroy()
        manager!!.deleteObserver(this)
    }

    override fun update(observable: Observable?, o: Any?) {
        if (observable is QueryVideoConfigManager) {
            if (o is VideoConfigOutBean) {
                // An empty list shows the no-equipment toast and returns without storing data, so
                // initVideo is not called.
                if ((o as VideoConfigOutBean).data!!.size > 0) {
                    // A null equiinfo leaves these fields empty instead of failing.
                    uid = (o as VideoConfigOutBean).data!![0].equiinfo?.get(0)?.uid ?: ""
                    pwd = (o as VideoConfigOutBean).data!![0].equiinfo?.get(0)?.pwd ?: ""
                    sn = (o as VideoConfigOutBean).data!![0].equiinfo?.get(0)?.sn ?: ""
                    mProjectName = (o as VideoConfigOutBean).data!![0].project_name
                    mEquipemtName = (o as VideoConfigOutBean).data!![0].equiinfo?.get(0)?.name ?: ""
                    (o as VideoConfigOutBean).data!![0].equiinfo?.get(0)?.choice = true
                } else {
                    dismissAtDialog()
                    CommonToast.getInstance(R.string.no_equipment_hint).show()
                    return
                }
                this.data = (o as VideoConfigOutBean).data
                initVideo()
            } else if (o is String) {
                CommonToast.getInstance(o).show()
                dismissAtDialog()
                finish()
            }
        }
    }

    fun showAtDialog() {
        // Nothing is shown if the dialog is already visible or the activity is destroyed.
        // dismissAtDialog likewise does nothing while the dialog is hidden.
        if (mDialog != null && !mDialog!!.isShowing && !isDestroyed()) {
            mDialog!!.show()
        }
    }

    fun dismissAtDialog() {
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }
}
