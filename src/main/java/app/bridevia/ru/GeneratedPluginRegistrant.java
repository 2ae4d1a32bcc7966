/*
 * Adds the installer plugin and then the host plugin to the engine's plugin list.
 */
package app.bridevia.ru;

import activity.HostEngine;

/** Lists the plugins the host attaches to its engine. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(HostEngine engine) {
        engine.plugins.add(new m3.ApkInstallerPlugin());
        engine.plugins.add(new plugin.HostPlugin());
    }
}
