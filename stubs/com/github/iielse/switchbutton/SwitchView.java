// Stand-in for the SwitchView widget (com.github.iielse.switchbutton), which no registry here
// serves; the app only names it as a field type.
package com.github.iielse.switchbutton;

import android.content.Context;
import android.view.View;

public class SwitchView extends View {
    public SwitchView(Context context) {
        super(context);
    }
}
