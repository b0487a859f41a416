package com.telmevik.kuaims.mywidget.mypopwin;

public class DatePickerPopWin extends android.widget.PopupWindow {
}
