// Replacement for codbking's date picker (not served by any registry).
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
