/*
 * Checks the H5 pack sync at start. A local pack record is seeded with one current pack and one
 * outdated pack, and a third pack is left absent; the test then launches as a returning user and
 * waits until the stored record matches the server's pack list. The unzipped files on disk and the
 * stub server's request log show that only the missing and outdated packs were downloaded.
 */
package com.wellarix.qiaocai.module.splash;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.milania.libs.utils.GsonManage;
import com.milania.libs.utils.SDCardUtils;
import com.wellarix.qiaocai.module.webhfive.mvp.PackApiBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServerRule;
import unnamed.InvoiceUtils;

/** H5 packs at start: packs missing or of another version are downloaded, unzipped and recorded. */
@RunWith(RobolectricTestRunner.class)
public class PackSyncTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void fresh() {
        AppLaunch.fresh();
    }

    private static PackApiBean pack(String code, String version) {
        // The folder is created together with the record, so bill counts as both recorded and
        // present on disk, which is the case the test expects to be kept.
        new File(SDCardUtils.getSDCardFilesPath(), code).mkdirs();
        PackApiBean p = new PackApiBean();
        p.setCode(code);
        p.setPackVersion(version);
        return p;
    }

    private static String version(String code) {
        // Reads the app's stored pack record and returns null when the code is not in it.
        for (PackApiBean p : InvoiceUtils.getLocalWebPacks()) {
            if (code.equals(p.getCode())) return p.getPackVersion();
        }
        return null;
    }

    @Test
    public void staleAndMissingPacksAreFetchedCurrentOnesKept() throws Exception {
        List<PackApiBean> local = new ArrayList<>();
        local.add(pack("bill", "1.0.0"));      // current, folder present: kept
        local.add(pack("invoice", "0.9.0"));   // another version: fetched
        InvoiceUtils.saveLocalWebData(GsonManage.toJson(local));   // "report": not on the device
        AppLaunch.returningUser();

        AppLaunch.launch();
        // The wait below ends only when the record holds as many packs as the server lists, so
        // report must have been added and not only invoice updated.
        int packs = server.state().arr("packs").size();
        server.await(() -> "1.0.0".equals(version("invoice")) && InvoiceUtils.getLocalWebPacks().size() == packs);
        File files = new File(SDCardUtils.getSDCardFilesPath());
        String page = new String(Files.readAllBytes(new File(files, "report/index.html").toPath()), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("report 1.0.0"));
        assertTrue(new File(files, "invoice/index.html").isFile());
        assertTrue(InvoiceUtils.isSdCardDirExists("report"));
        // lastLog returns null when no logged request matched, so bill was never downloaded, while
        // invoice was.
        assertNull(server.server().lastLog("(/download/pack/bill)"));
        assertTrue(server.server().lastLog("(/download/pack/invoice)") != null);
    }
}
