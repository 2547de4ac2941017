/*
 * Lays out a title bar with a back button and a centred title, then stacks a small panel, a hint
 * label and a second panel down the middle, each placed just under the one before, and centres a
 * button in the space left below that stack. Only positions are set for pnl_smalllock, pnl_plbg
 * and btnforgetpsw, so their sizes, like l_hint's height, come from scaleAll, and each step reads
 * the bounds set just before it.
 */
package com.gardavo.picpsw.designerscripts;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_lockpsw {
	public static void LS_general(HashMap<String, ViewWrapper<?>> Views, int width, int height, float scale) { 

		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Views);
				Views.get("pnl_title").setLeft(0);
				Views.get("pnl_title").setWidth((int)(1d *width-0d *width));
				Views.get("pnl_title").setTop(0);
				Views.get("pnl_title").setHeight((int)(0.081d *height-0d *height));
				Views.get("btnback").setTop(0);
				Views.get("btnback").setHeight((int)(1d *Views.get("pnl_title").getHeight()-0d *Views.get("pnl_title").getHeight()));
				Views.get("btnback").setLeft(0);
				Views.get("btnback").setWidth((int)(0.3d *width-0d *width));
				// The back button covers the left 30% and the title spans 30% to 70%, which keeps
				// the title centred.
				Views.get("l_title").setLeft((int)(0.3d *width));
				Views.get("l_title").setWidth((int)(0.7d *width-0.3d *width));
				Views.get("l_title").setTop(0);
				Views.get("l_title").setHeight((int)(1d *Views.get("pnl_title").getHeight()-0d *Views.get("pnl_title").getHeight()));
				Views.get("pnl_smalllock").setLeft((int)(0.5d *width-Views.get("pnl_smalllock").getWidth()/2));
				Views.get("pnl_smalllock").setTop((int)(Views.get("pnl_title").getTop()+Views.get("pnl_title").getHeight()+0.01d *height));
				// The icon takes the same top-left corner as pnl_smalllock and keeps its own
				// scaled size.
				Views.get("iv_icon").setLeft(Views.get("pnl_smalllock").getLeft());
				Views.get("iv_icon").setTop(Views.get("pnl_smalllock").getTop());
				Views.get("l_hint").setLeft(0 );
				Views.get("l_hint").setWidth((int)(1d *width-0d *width));
				Views.get("l_hint").setTop((int)(Views.get("pnl_smalllock").getTop()+Views.get("pnl_smalllock").getHeight()));
				Views.get("pnl_plbg").setLeft((int)(0.5d *width-Views.get("pnl_plbg").getWidth()/2));
				Views.get("pnl_plbg").setTop((int)(Views.get("l_hint").getTop()+Views.get("l_hint").getHeight()));
				// The button is centred in the space between pnl_plbg's bottom and the screen's
				// bottom: height 1280, stack bottom 900 and button height 80 give 1280 - 190 - 40
				// = 1050.
				Views.get("btnforgetpsw").setTop((int)(1d *height-(1d *height-(Views.get("pnl_plbg").getTop()+Views.get("pnl_plbg").getHeight()))/2d -Views.get("btnforgetpsw").getHeight()/2d));
				Views.get("btnforgetpsw").setLeft((int)(0.5d *width-Views.get("btnforgetpsw").getWidth()/2));
				// The black panel is given the whole screen.
				Views.get("pnl_black").setLeft(0 );
				Views.get("pnl_black").setWidth((int)(1d *width-0d *width));
				Views.get("pnl_black").setTop(0 );
				Views.get("pnl_black").setHeight((int)(1d *height-0d *height));

	}

	}
