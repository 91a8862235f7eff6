package cn.torrerio.baselibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.torrerio.baselibs.utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class BaseLibsTest {

    @Test
    public void spUtilsDefaults() {
        assertEquals("", SpUtils.getInstance().decodeString("absent"));
        assertEquals(0L, SpUtils.getInstance().decodeLong("absent"));
    }
}
