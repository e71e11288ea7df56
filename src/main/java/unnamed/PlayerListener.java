/*
 * Receives player updates through five callbacks: params, event flags, device info, the track set
 * and the item list.
 */
package unnamed;

import java.util.List;

public interface PlayerListener {

    void onParams(PlaybackParams params);

    void onEvents(EventFlags events);

    void onDeviceInfo(DeviceInfo deviceInfo);

    void onTracks(TrackSet tracks);

    void onItems(List items);

}
