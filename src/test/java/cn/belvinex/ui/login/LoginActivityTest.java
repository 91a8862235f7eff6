package cn.belvinex.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belvinex.R;
import cn.belvinex.TestServer;
import cn.belvinex.data.bean.User;
import cn.torrerio.baselibs.utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void signsInStoresTokenAndUserAndCloses() throws Exception {
        TestServer.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_user_name)).setText("test");
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");

        activity.findViewById(R.id.btn_login).performClick();
        // The click only starts the sign-in; the test waits for the screen to finish before
        // reading what it stored.
        TestServer.await(activity::isFinishing);

        User user = SpUtils.getInstance().decodeParcelable("user", User.class);
        assertEquals("test", user.getUserName());
        // The token is kept twice, inside the stored user and under its own key. Both copies must
        // agree and be non-empty.
        assertEquals(user.getToken(), SpUtils.getInstance().decodeString("token"));
        assertTrue(user.getToken().length() > 0);
    }
}
