/*
 * Adapts the FloatServiceStub interface to a FloatService. Show and dismiss requests and several
 * setters are forwarded to the send methods of the service, while the getters and a few flags go
 * straight to FloatWinSettings or FloatWinState. The names do not always match: the style setter
 * calls sendEyecarePercent, the mode setter calls sendEyecareLevel, and the enable setter calls
 * sendTaskAllowed.
 */
package unnamed;

import com.qihoo.magic.floatwin.service.FloatService;

public class FloatServiceController extends FloatServiceStub {
    final FloatService service;

    public FloatServiceController(FloatService service) {
        this.service = service;
    }

    @Override
    public void updateMemoryUsage(int memoryUsage) {
    }

    @Override
    public void showFloatIcon() {
        service.sendShowIcon();
    }

    @Override
    public void dismissFloatIcon() {
        service.sendHideIcon();
    }

    @Override
    public void showFloatPage() {
        service.sendShowPage();
    }

    @Override
    public void dismissFloatPage() {
        service.sendHidePage();
    }

    @Override
    public void setFloatIconStyle(int style) {
        service.sendEyecarePercent(style);
    }

    @Override
    public int getFloatIconStyle() {
        return FloatWinSettings.getFloatIconStyle();
    }

    @Override
    public void setAtLauncher(boolean atLauncher) {
        FloatWinState.setAtLauncher(atLauncher);
    }

    @Override
    public void setShowWeather(boolean isShow) {
        FloatWinSettings.setShowWeather(isShow);
    }

    @Override
    public boolean isFloatPageShown() {
        // Asks the controller returned by FloatService.getController, so the answer comes from
        // live state and not from a stored setting.
        return FloatService.getController(service).isPageShowing();
    }

    @Override
    public void setFloatIconMode(int iconMode) {
        service.sendEyecareLevel(iconMode);
    }

    @Override
    public int getFloatIconMode() {
        return FloatWinSettings.getFloatIconMode();
    }

    @Override
    public void setFloatIconEnabled(boolean enbaled) {
        service.sendTaskAllowed(enbaled);
    }
}
