package com.telmevik.kuaims.mywidget;

public class PinnedHeaderExpandableListView extends android.widget.ExpandableListView {
public PinnedHeaderExpandableListView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
