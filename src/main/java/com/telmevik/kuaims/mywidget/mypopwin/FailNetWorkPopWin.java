package com.telmevik.kuaims.mywidget.mypopwin;

public class FailNetWorkPopWin extends android.widget.PopupWindow {
}
