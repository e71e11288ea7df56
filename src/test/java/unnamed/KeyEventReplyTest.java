/*
 * A reply handler wrapping a KeyResponse turns each JSON reply into a handled flag: true only when
 * handled is true, and false for a null reply or a missing key. The three replies together produce
 * exactly one log line under KeyEventChannel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The key event reply: Log and org.json need Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class KeyEventReplyTest {

    @Test
    public void replyTellsWhetherTheKeyWasHandled() throws JSONException {
        List<Boolean> handled = new ArrayList<>();
        MultiChannelHandler reply = new MultiChannelHandler(0, new MultiChannelHandler(0, (KeyResponse) handled::add));
        reply.onResponse(new JSONObject().put("handled", true));
        reply.onResponse(null);
        reply.onResponse(new JSONObject());
        assertEquals(List.of(true, false, false), handled);
        assertEquals(1, ShadowLog.getLogsForTag("KeyEventChannel").size());
    }
}
