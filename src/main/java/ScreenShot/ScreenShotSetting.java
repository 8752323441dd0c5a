package ScreenShot;

import java.net.URISyntaxException;

/** The screenshot settings read from {@code URL + "ScreenShot/Settings?..."}: {@link HTTPResponse.ScreenShotSettings} under the name the callers use. */
public class ScreenShotSetting extends HTTPResponse.ScreenShotSettings {

    public ScreenShotSetting(String urlString) throws URISyntaxException {
        super(urlString);
    }
}
