// Replacement for codbking's date picker (not served by any registry).
package com.codbking.widget.bean;

public enum DateType {
    TYPE_ALL, TYPE_YMDHM, TYPE_YMDH, TYPE_YMD, TYPE_HM
}
