package com.evtazo.evtazo.ui.home.dynamic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtazo.evtazo.bean.ReleaseDynamicBean;
import com.evtazo.evtazo.bean.UserDynamicBean;
import com.evtazo.evtazo.bean.UserInfoBean;
import com.solsazo.PresenterTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

public class NewDynamicPresenterTest extends PresenterTest {

    /**
     * A photo dynamic: an upload token from auth/simpleupload, the photo uploaded under an MD5 key (UploadUtil), the
     * dynamic posted with that key; the user's own list then starts with it, and the key serves the photo's bytes.
     * Deleted again at the end.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void photoDynamicIsUploadedPostedAndListed() throws Exception {
        UserInfoBean me = storeUser("seedtoken5");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 0, 7};
        Files.write(photo.toPath(), bytes);
        NewDynamicPresenter presenter = new NewDynamicPresenter();
        presenter.attachView(view(NewDynamicContract.View.class));
        ReleaseDynamicBean bean = new ReleaseDynamicBean();
        bean.setLocalPhoto(List.of(photo.getPath()));
        presenter.releaseDynamic(bean);
        await("onReleaseDynamicSuccess");
        presenter.loadDynamicList(1, 20, 3, 0, me.getUserToken());
        UserDynamicBean posted = ((List<UserDynamicBean>) await("onDynamicListSuccess")).get(0);
        assertTrue(bean.getDynamicPhoto().matches("[0-9a-f]{32}\\.png"));
        assertEquals("http://127.0.0.1:" + server.port() + "/files/" + bean.getDynamicPhoto(), posted.getDynamicPhoto());
        assertEquals(me.getNickname(), posted.getNickname());
        try (InputStream in = new URL(posted.getDynamicPhoto()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        presenter.deleteDynamic(posted.getId());
        await("deleteDynamicSuccess");
    }
}
