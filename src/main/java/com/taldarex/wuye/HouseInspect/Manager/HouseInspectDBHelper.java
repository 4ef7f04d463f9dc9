/*
 * Static helpers that keep one inspection room per user and house in the local database.
 * saveRoomBean replaces the stored room with a new one and flattens its check items into rows.
 * getLocalRooBean reads the room back and reattaches its holder and locations. Child rows are
 * found through roomBean_id and roomLocationBean_id columns queried explicitly. The loader works
 * on a pool thread and posts its result back through MainThreadPostUtils, while saveRoomBean runs
 * synchronously on the caller's thread.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomHolderBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.HouseInspect.listener.HouseInspectListener;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.V2.App;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

public class HouseInspectDBHelper {

    /**
     * Loads the latest locally saved room for the current user and house on a background thread.
     * It attaches the holder and the locations with their check items, then hands the room and two
     * flags to the listener on the main thread; with no stored room it hands null and false, false. The listener is held weakly, and the callback is
     * skipped once it has been collected.
     */
    public static void getLocalRooBean(String PkHouse, final WeakReference<HouseInspectListener> weakReference) {

        // The work runs on a pool thread, so the listener is never called from inside this method;
        // it always gets its result later via a posted Runnable.
        Executors.newCachedThreadPool().execute(new Runnable() {

            // The flags are fields of this Runnable rather than local variables, so the loop can
            // update them while the later posted Runnable can still read them; Java lets an inner
            // class capture only effectively final locals.
            boolean isExistsLocalFormBill = false;
            boolean isExistsFormBill = false;

            @Override
            public void run() {
                // findLast picks the last matching row, so if several rooms exist for this user
                // and house, the most recently stored one is returned.
                final RoomBean roomBean = DataSupport.where("userId = ? and PkHouse = ?",
                        App.getMyApplication().getUserId_2(), PkHouse).findLast(RoomBean.class);
                // Without a stored room nothing else is queried; the listener gets null with both
                // flags false, and the return skips the loading below.
                if (roomBean == null) {
                    MainThreadPostUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            HouseInspectListener listener = weakReference.get();
                            if (listener != null) {
                                listener.getLocalRoomBean(null, false, false);
                            }
                        }
                    });
                    return;
                }
                // Takes the last holder row linked to this room. If none exists, null is attached
                // to the room below.
                final RoomHolderBean roomHolderBean = DataSupport.where("roomBean_id = ?",
                        String.valueOf(roomBean.getId())).findLast(RoomHolderBean.class);

                List<RoomLocationBean> roomLocationBeans = DataSupport.where("roomBean_id = ?",
                        String.valueOf(roomBean.getId())).find(RoomLocationBean.class);
                for (RoomLocationBean roomLocationBean : roomLocationBeans) {
                    // The true argument asks the database library to also load this item's
                    // associated rows. Items are matched to their location through
                    // roomLocationBean_id.
                    List<RoomLocationDetailBean> roomLocationDetailBeanList = DataSupport.where("roomLocationBean_id = ?",
                            String.valueOf(roomLocationBean.getId())).find(RoomLocationDetailBean.class, true);
                    roomLocationBean.setCheckProjects(roomLocationDetailBeanList);
                    for (RoomLocationDetailBean roomLocationDetailBean : roomLocationDetailBeanList) {
                        // Flags are ORed across all items of all locations. For example, items
                        // with local flags false, true and false give true; only an all-false set
                        // leaves it false.
                        if ( roomLocationDetailBean.getExistsLocalFormBill()) {
                            isExistsLocalFormBill = true;
                        }
                        if ( roomLocationDetailBean.getExistsFormbill()) {
                            isExistsFormBill = true;
                        }
                    }
                }

                // The holder and locations are attached only after every location's items are set,
                // so the posted room is complete.
                roomBean.setHouseDetils(roomHolderBean);
                roomBean.setCheckContent(roomLocationBeans);
                MainThreadPostUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        HouseInspectListener listener = weakReference.get();
                        if (listener != null) {
                            listener.getLocalRoomBean(roomBean, isExistsLocalFormBill, isExistsFormBill);
                        }
                    }
                });
            }
        });
    }

    /**
     * Replaces the stored room for the current user and pkRoom. The room must have a non-null
     * holder and location list, and each location a non-null item list, since all are dereferenced
     * below. It runs on the calling thread.
     */
    public static void saveRoomBean(RoomBean roomBean, String pkRoom) {
        String userId = App.getMyApplication().getUserId_2();

        // Removes any earlier room rows for this user and house first, so the loader's findLast
        // finds this save rather than an older one.
        DataSupport.deleteAll(RoomBean.class, "userid = ? and PkHouse = ?", userId, pkRoom);

        // Set after the delete, so the new row carries the user id and house the delete matched on.
        roomBean.setUserid(userId);
        roomBean.setPkHouse(pkRoom);
        RoomHolderBean holderBean = roomBean.getHouseDetils();
        List<RoomLocationBean> locationBeans = roomBean.getCheckContent();

        // Flattens the items of all locations into one batch. For example, two locations with 3
        // and 2 items produce 5 rows in a single saveAll.
        List<RoomLocationDetailBean> locationDetailBeans = new ArrayList<>();
        for (RoomLocationBean roomLocationBean : locationBeans) {
            locationDetailBeans.addAll(roomLocationBean.getCheckProjects());
        }

        // Children are saved before their parents: items, then locations, then the holder, then
        // the room. Each parent save can then record links to rows that already exist, which the
        // loader later follows via roomLocationBean_id and roomBean_id.
        DataSupport.saveAll(locationDetailBeans);
        DataSupport.saveAll(locationBeans);
        holderBean.save();
        roomBean.save();
    }
}
