/*
 * Title-bar page whose dialog and toast helper is the VIP-styled VipDialogHelper.
 */
package h.f.a.vipcard;

import app.core.page.TitleBarActivity;
import app.util2.DialogHelper;
import app.util2.VipDialogHelper;

public class BindCardActivity extends TitleBarActivity {
    @Override
    public DialogHelper createUiHelper() {
        return VipDialogHelper.from(this);
    }
}
