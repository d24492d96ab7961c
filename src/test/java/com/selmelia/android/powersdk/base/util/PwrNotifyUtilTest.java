/*
 * Tests PwrNotifyUtil as a named-listener bus. A registered listener receives only notifications
 * with its own name until it is removed. A context that implements NotifyBean gets its own bus
 * from getInstance instead of the shared one.
 */
package com.selmelia.android.powersdk.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PwrNotifyUtilTest {

    @Test
    public void registeredListenerRunsUntilRemoved() {
        // Shows that the Application-context lookup and the no-argument lookup return the same
        // shared instance.
        PwrNotifyUtil bus = PwrNotifyUtil.getInstance(RuntimeEnvironment.getApplication());
        assertSame(PwrNotifyUtil.getInstance(), bus);
        List<Map<String, Object>> received = new ArrayList<>();
        // The listener only collects the maps it receives, so received.size() counts deliveries.
        bus.register("refresh", received::add);
        assertTrue(bus.hasNotify("refresh"));

        bus.notify("refresh", Collections.singletonMap("id", 7));
        // A notification under another name must not reach the "refresh" listener, so the count
        // stays at 1.
        bus.notify("other", Collections.singletonMap("id", 8));
        assertEquals(1, received.size());
        assertEquals(7, received.get(0).get("id"));

        // After removal, hasNotify is false and notifying "refresh" delivers nothing.
        bus.remove("refresh");
        assertFalse(bus.hasNotify("refresh"));
        bus.notify("refresh", Collections.emptyMap());
        assertEquals(1, received.size());
    }

    @Test
    public void aContextWithItsOwnBusGetsThatBus() {
        // A separate bus made with the constructor, which the context below hands back.
        PwrNotifyUtil own = new PwrNotifyUtil();
        // The local class is both a Context and a NotifyBean, which is the case where getInstance
        // should use the context's own bus.
        class BeanContext extends ContextWrapper implements PwrNotifyUtil.NotifyBean {
            BeanContext() {
                super(RuntimeEnvironment.getApplication());
            }

            @Override
            public PwrNotifyUtil getBean() {
                return own;
            }
        }
        assertSame(own, PwrNotifyUtil.getInstance(new BeanContext()));
    }
}
