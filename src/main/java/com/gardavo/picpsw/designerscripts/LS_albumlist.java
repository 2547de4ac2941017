/*
 * Sizes and places each named view of one screen from the width, height and scale passed in, after
 * scaleAll has adjusted every view. Statements run in order and many read back bounds set just
 * above, so pnl_top must be placed before the icon, settings button, title and line, and pnl_top
 * and pnl_bottom before pnl_bg. Several panels are given a full screen's width or height as their
 * left or top, which puts them just beside or below the visible area. Each key is assumed to be in
 * the map: HashMap.get returns null for a missing one and the call on it then throws.
 */
package com.gardavo.picpsw.designerscripts;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_albumlist {
	public static void LS_general(HashMap<String, ViewWrapper<?>> Views, int width, int height, float scale) { 

		// The rate is set before scaleAll adjusts every view; each setter below then replaces the
		// scaled value for that one property.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Views);
				// Left equals the screen width and width is 2w - w = w, so with width 720 the
				// panel spans 720 to 1440, one screen to the right.
				Views.get("pnl_set").setLeft((int)(1d *width));
				Views.get("pnl_set").setWidth((int)(2d *width-1d *width));
				Views.get("pnl_set").setTop(0);
				Views.get("pnl_set").setHeight((int)(1d *height-0d *height));
				Views.get("pnl_top").setLeft(0);
				Views.get("pnl_top").setWidth((int)(1d *width-0d *width));
				Views.get("pnl_top").setTop(0);
				Views.get("pnl_top").setHeight((int)(0.081d *height-0d *height));
				// The icon runs from 10% to 90% of the bar's height: with height 1280 the bar is
				// (int)103.68 = 103, so top is 10 and height (int)(92.7 - 10.3) = 82.
				Views.get("iv_icon").setTop((int)(0.10d *Views.get("pnl_top").getHeight()));
				Views.get("iv_icon").setHeight((int)(0.90d *Views.get("pnl_top").getHeight()-0.10d *Views.get("pnl_top").getHeight()));
				Views.get("iv_icon").setLeft((int)(0.01d *width));
				// The 0.01 terms cancel, so the width equals the height just set and the icon is
				// square.
				Views.get("iv_icon").setWidth((int)(0.01d *width+Views.get("iv_icon").getHeight()-0.01d *width));
				Views.get("btn_settings").setTop((int)(0.10d *Views.get("pnl_top").getHeight()));
				Views.get("btn_settings").setHeight((int)(0.90d *Views.get("pnl_top").getHeight()-0.10d *Views.get("pnl_top").getHeight()));
				// The right edge sits at 99% of the width and the width equals the height: with
				// width 720 and height 82, left is (int)(712.8 - 82) = 630 and width 82.
				Views.get("btn_settings").setLeft((int)(0.99d *width-Views.get("btn_settings").getHeight()));
				Views.get("btn_settings").setWidth((int)(0.99d *width-(0.99d *width-Views.get("btn_settings").getHeight())));
				// The title fills the gap between the icon's right edge and the settings button,
				// with 1% of the width kept clear on each side.
				Views.get("lb_title").setLeft((int)(Views.get("iv_icon").getLeft()+Views.get("iv_icon").getWidth()+0.01d *width));
				Views.get("lb_title").setWidth((int)(Views.get("btn_settings").getLeft()-0.01d *width-(Views.get("iv_icon").getLeft()+Views.get("iv_icon").getWidth()+0.01d *width)));
				Views.get("lb_title").setTop(0);
				Views.get("lb_title").setHeight((int)(1d *Views.get("pnl_top").getHeight()-0d *Views.get("pnl_top").getHeight()));
				Views.get("lb_line1").setLeft(0);
				Views.get("lb_line1").setWidth((int)(1d *width-0d *width));
				Views.get("lb_line1").setHeight((int)(1d *scale*1));
				Views.get("lb_line1").setTop((int)(1d *Views.get("pnl_top").getHeight()-1d *scale*1));
				Views.get("lb_line1").setHeight((int)(1d *Views.get("pnl_top").getHeight()-(Views.get("pnl_top").getHeight()-1d *scale*1)));
				Views.get("pnl_wait").setLeft(0 );
				Views.get("pnl_wait").setWidth((int)(1d *width-0d *width));
				Views.get("pnl_wait").setTop(0 );
				Views.get("pnl_wait").setHeight((int)(1d *height-0d *height));
				Views.get("p_guide").setLeft(0 );
				Views.get("p_guide").setWidth((int)(1d *width-0d *width));
				Views.get("p_guide").setTop(0 );
				Views.get("p_guide").setHeight((int)(1d *height-0d *height));
				Views.get("pnl_bottom").setLeft(0 );
				Views.get("pnl_bottom").setWidth((int)(1d *width-0d *width));
				// The bottom bar takes the last 11% of the height: with height 1280, top is 1139
				// and height (int)140.8 = 140.
				Views.get("pnl_bottom").setTop((int)(0.89d *height));
				Views.get("pnl_bottom").setHeight((int)(1d *height-0.89d *height));
				Views.get("btn_encryptpics").setTop(0);
				Views.get("btn_encryptpics").setHeight((int)(1d *Views.get("pnl_bottom").getHeight()-0d *Views.get("pnl_bottom").getHeight()));
				// Width is 84% of the button's height, and the next line reads that width to
				// centre the button horizontally.
				Views.get("btn_encryptpics").setWidth((int)(1d *Views.get("pnl_bottom").getHeight()*0.84d));
				Views.get("btn_encryptpics").setLeft((int)(0.5d *width-Views.get("btn_encryptpics").getWidth()/2d));
				Views.get("pnl_bg").setLeft(0 );
				Views.get("pnl_bg").setWidth((int)(1d *width-0d *width));
				// pnl_bg fills exactly the space from the bottom of pnl_top to the top of
				// pnl_bottom.
				Views.get("pnl_bg").setTop((int)(Views.get("pnl_top").getTop()+Views.get("pnl_top").getHeight()));
				Views.get("pnl_bg").setHeight((int)(Views.get("pnl_bottom").getTop()-(Views.get("pnl_top").getTop()+Views.get("pnl_top").getHeight())));
				// Both sides come from the width, so the button is square, and its top is also a
				// fraction of the width rather than of the height.
				Views.get("bntclosewaitwin").setWidth((int)(0.10d *width));
				Views.get("bntclosewaitwin").setHeight((int)(0.10d *width));
				Views.get("bntclosewaitwin").setLeft((int)(0.85d *width));
				Views.get("bntclosewaitwin").setTop((int)(0.05d *width));
				Views.get("pnl_encryptpic").setLeft((int)(1d *width));
				Views.get("pnl_encryptpic").setWidth((int)(2d *width-1d *width));
				Views.get("pnl_encryptpic").setTop(0);
				Views.get("pnl_encryptpic").setHeight((int)(1d *height-0d *height));
				Views.get("pnl_black").setLeft(0 );
				Views.get("pnl_black").setWidth((int)(1d *width-0d *width));
				Views.get("pnl_black").setTop(0 );
				Views.get("pnl_black").setHeight((int)(1d *height-0d *height));
				Views.get("ivbg").setLeft(0 );
				Views.get("ivbg").setWidth((int)(1d *width-0d *width));
				Views.get("ivbg").setTop(0 );
				Views.get("ivbg").setHeight((int)(1d *height-0d *height));
				Views.get("pnllockpsw").setLeft(0 );
				Views.get("pnllockpsw").setWidth((int)(1d *width-0d *width));
				// Top equals the screen height, so this panel starts one full screen below the
				// visible area.
				Views.get("pnllockpsw").setTop((int)(1d *height));
				Views.get("pnllockpsw").setHeight((int)(2d *height-1d *height));

	}

	}
