/*
 * Follows the path from the me tab to the user information page, then through an avatar change.
 * After login, a click on the user row starts UserInformationActivity, and the test builds that
 * page from the very intent the click started; its fields must match the stub server's record. For
 * the avatar, the test writes a small file into the cache, grants storage permissions, clicks the
 * avatar and hands the file back through the picture selector's static result listener. Success is
 * judged only from server state: the user's headImg becomes an upload URL and its object key
 * exists among the stored objects.
 */
package com.wellarix.qiaocai.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wellarix.qiaocai.module.me.userinformation.UserInformationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import stubserver.StubServerRule;

/** User information page: opened from the me tab, and a new avatar cropped, uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
public class UserInformationActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void showsTheServersFieldsAndSavesANewAvatar() throws IOException {
        MeSession.login(server, "13800000001", "20001");
        UserFragment user = MeSession.openUserTab(server);
        server.await(() -> "张三".contentEquals(user.tvUserName.getText()));

        MeSession.click(user.rlUser);
        // getNextStartedActivity removes the intent the click started, and building the page from
        // it carries over any extras the page reads.
        Intent next = shadowOf(user.requireActivity()).getNextStartedActivity();
        assertEquals(UserInformationActivity.class.getName(), next.getComponent().getClassName());
        UserInformationActivity info = Robolectric.buildActivity(UserInformationActivity.class, next).setup().get();

        assertEquals("张三", info.tvUserName.getText().toString());
        assertEquals("男", info.tvSex.getText().toString());
        assertEquals("示例科技有限公司", info.tvCompany.getText().toString());
        assertEquals("财务部", info.tvDepartment.getText().toString());
        assertEquals("总部成本中心", info.tvCostCenter.getText().toString());
        assertEquals("会计", info.tvPost.getText().toString());
        assertEquals("SL0001", info.tvNumber.getText().toString());
        assertEquals("13800000001", info.tvPhone.getText().toString());

        // the picker hands back the cropped picture
        File cut = new File(info.getCacheDir(), "avatar_crop.jpg");
        try (FileOutputStream out = new FileOutputStream(cut)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, 6, 7, 8});
        }
        // Both permissions are granted before the avatar click, so the click's path runs with
        // storage access already held.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MeSession.click(info.userHeadImg);
        LocalMedia picked = new LocalMedia();
        picked.setPath(cut.getPath());
        picked.setCutPath(cut.getPath());
        // The listener is static on PictureSelectionConfig and is reached here after the avatar
        // click. onResult delivers the file as both the picked path and the cropped path, as the
        // picker would.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));

        // The wait depends on headImg reading empty until both the upload and the profile save
        // have finished.
        server.await(() -> !server.state().find("meUsers", "userId", "10001").get("headImg").getAsString().isEmpty());
        String headImg = server.state().find("meUsers", "userId", "10001").get("headImg").getAsString();
        assertTrue(headImg, headImg.contains("/qiaocai-oss/app/file_upload/avatar/") && headImg.endsWith(".jpg"));
        // The key is everything after the bucket segment. For example, a URL ending in
        // /qiaocai-oss/app/file_upload/avatar/x.jpg gives the key app/file_upload/avatar/x.jpg,
        // and that key must be present in ossObjects.
        String key = headImg.substring(headImg.indexOf("/qiaocai-oss/") + "/qiaocai-oss/".length());
        assertTrue(server.state().obj("ossObjects").has(key));
    }
}
