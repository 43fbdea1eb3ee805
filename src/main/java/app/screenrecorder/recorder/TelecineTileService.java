/*
 * Quick settings tile, available from Android N, that opens the shortcut launch activity when
 * tapped and shows as active whenever the panel is listening.
 */
package app.screenrecorder.recorder;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

@TargetApi(Build.VERSION_CODES.N)
public final class TelecineTileService extends TileService {

    @Override
    public void onClick() {
        final Intent intent = TelecineShortcutLaunchActivity.createLaunchIntent(this);
        // NEW_TASK is required because the activity is started from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onStartListening() {
        final Tile tile = getQsTile();
        tile.setState(Tile.STATE_ACTIVE);
        tile.updateTile();
    }

    @Override
    public void onStopListening() {
    }

    @Override
    public void onTileAdded() {
    }

    @Override
    public void onTileRemoved() {
    }

}
