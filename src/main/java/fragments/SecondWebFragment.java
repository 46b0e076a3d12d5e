package fragments;

import core.AppController;

import viewmodels.ConfigViewModel;

/** The main screen's second page, the menu: the same bridges; the first page carries out requests. */
public final class SecondWebFragment extends WebFragment {
    @Override
    protected void observePage(AppController app, ConfigViewModel config) {
    }
}
