/*
 * Each unhandled permission-denied event from the tunnel model opens an information-only dialog
 * with a translated title and text.
 */
package dialogs;

import android.view.View;

import events.Event;

import ui.ObserverAdapter;

import viewmodels.DtunnelViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/** Tells the user that the tunnel needs the VPN consent that was refused. */
public final class DtDialogVpnPermissionDenied extends DtDialog {
    @Override
    public final void D(View view) {
        // No action is passed, so the cancel button is hidden and confirm only closes the dialog.
        create(null);
        DtunnelViewModel tunnel = (DtunnelViewModel) b7.b_2.s(this, Reflection.getOrCreateKotlinClass(DtunnelViewModel.class));
        tunnel.permissionDeniedEvent.observe(p(), new ObserverAdapter(value -> {
            // The content is discarded; taking it only marks the event handled, so a replay does
            // not show the dialog again.
            if (!((Event) value).hasBeenHandled) {
                ((Event) value).getContentIfNotHandled();
                open(text("LBL_VPN_PERMISSION_TITLE", "PERMISSÃO NEGADA"),
                        text("LBL_VPN_PERMISSION_TEXT", "Sem a permissão de VPN o app não pode conectar."));
            }
            return Unit.INSTANCE;
        }, 11));
    }
}
