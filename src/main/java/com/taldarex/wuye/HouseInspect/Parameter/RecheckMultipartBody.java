/*
 * Builds the multipart body for a recheck upload: the house key and the submitted content
 * serialised to JSON as string parts, then one "pic" part per usable photo, all added to the
 * multipartBody inherited from BaseMultipartBody.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.baidu.idl.face.platform.utils.FileUtils;
import com.taldarex.wuye.HouseInspect.Bean.HouseCheckSubmitContent;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.system.BaseMultipartBody;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.StringPart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

public class RecheckMultipartBody extends BaseMultipartBody {

    public RecheckMultipartBody(String pk_house, List<HouseCheckSubmitContent> houseCheckSubmitContentList,List<String> picPathList) {
        super();
        String content = GsonUtils.getGsson().toJson(houseCheckSubmitContentList);
        multipartBody.addPart(new StringPart("Pk_house", pk_house));
        multipartBody.addPart(new StringPart("Content", content));
        // Paths whose file does not exist or has zero length are skipped silently, so there can be
        // fewer "pic" parts than entries in picPathList.
        for (String path : picPathList) {
            try {
                if (FileUtils.existsFile(path)) {
                    File picFile = new File(path);
                    if (picFile.length() > 0) {
                        String fileName = picFile.getName();
                        InputStreamPart picStreamPart = new InputStreamPart("pic", new FileInputStream(picFile),
                                fileName, "image/jpeg");
                        multipartBody.addPart(picStreamPart);
                    }
                }
            } catch (FileNotFoundException e) {
                // A file that cannot be opened only prints a stack trace; the loop goes on with
                // the next path.
                e.printStackTrace();
            }
        }
    }
}
