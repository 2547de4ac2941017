/*
 * Places the views of a screen that has a top bar with two buttons and a title, a strip under the
 * bar, a bottom bar with a button and a label, a scroll view between the bars, and a panel with an
 * image stacked over a label. scaleAll runs first; the statements then set bounds in order, many
 * reading values set just above. Some views get only part of their bounds here (btn_ok's size,
 * lb_hint's left, l_notdir's height, iv_notdir's size), so those keep what scaleAll gave them.
 */
package com.gardavo.picpsw.designerscripts;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_exportpic {
	public static void LS_general(HashMap<String, ViewWrapper<?>> Views, int width, int height, float scale) { 

		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Views);
				Views.get("pnl_top").setLeft(0 );
				Views.get("pnl_top").setWidth((int)(1d *width-0d *width));
				Views.get("pnl_top").setTop(0 );
				Views.get("pnl_top").setHeight((int)(0.081d *height-0d *height));
				Views.get("btn_back").setTop(0);
				Views.get("btn_back").setHeight((int)(1d *Views.get("pnl_top").getHeight()-0d *Views.get("pnl_top").getHeight()));
				Views.get("btn_back").setLeft((int)(0.015d *width));
				// The back button spans 1.5% to 31.5% of the width, 216 pixels at width 720.
				Views.get("btn_back").setWidth((int)(0.315d *width-0.015d *width));
				Views.get("btn_cancel").setTop(0);
				Views.get("btn_cancel").setHeight((int)(1d *Views.get("pnl_top").getHeight()-0d *Views.get("pnl_top").getHeight()));
				Views.get("btn_cancel").setLeft((int)(0.82d *width));
				Views.get("btn_cancel").setWidth((int)(1d *width-0.82d *width));
				// The title starts at the back button's right edge and ends at 70% of the width:
				// at width 720, left is 10 + 216 = 226 and width (int)(504 - 226) = 278.
				Views.get("lb_title").setLeft((int)(Views.get("btn_back").getLeft()+Views.get("btn_back").getWidth()));
				Views.get("lb_title").setWidth((int)(0.7d *width-(Views.get("btn_back").getLeft()+Views.get("btn_back").getWidth())));
				Views.get("lb_title").setTop(0);
				Views.get("lb_title").setHeight((int)(0.081d *height-0d *height));
				Views.get("pnl_dirbg").setLeft(0 );
				Views.get("pnl_dirbg").setWidth((int)(1d *width-0d *width));
				Views.get("pnl_dirbg").setTop((int)(Views.get("pnl_top").getTop()+Views.get("pnl_top").getHeight()));
				// The start terms cancel, leaving a height of 8.1% of the screen height, and the
				// top is the bottom of pnl_top, so the strip sits directly under the bar.
				Views.get("pnl_dirbg").setHeight((int)(Views.get("pnl_top").getTop()+Views.get("pnl_top").getHeight()+0.081d *height-(Views.get("pnl_top").getTop()+Views.get("pnl_top").getHeight())));
				Views.get("lb_dirline").setLeft(0);
				Views.get("lb_dirline").setWidth((int)(1d *width-0d *width));
				// Its top is left as it is; the height makes it scale pixels thick.
				Views.get("lb_dirline").setHeight((int)(1d *scale*1));
				// Margins come from the width: 2% at the top and 1% left at the bottom, so with
				// strip height 103 and width 720 the top is 14 and height (int)(103 - 7.2 - 14.4)
				// = 81.
				Views.get("lb_dirbg").setLeft((int)(0.015d *width));
				Views.get("lb_dirbg").setWidth((int)(0.985d *width-0.015d *width));
				Views.get("lb_dirbg").setTop((int)(0.02d *width));
				Views.get("lb_dirbg").setHeight((int)(Views.get("pnl_dirbg").getHeight()-0.01d *width-0.02d *width));
				// lb_dir sits farther in from each side (5% to 95%) and starts higher (1.5% of
				// width) than lb_dirbg, while leaving the same 1% at the bottom.
				Views.get("lb_dir").setLeft((int)(0.05d *width));
				Views.get("lb_dir").setWidth((int)(0.95d *width-0.05d *width));
				Views.get("lb_dir").setTop((int)(0.015d *width));
				Views.get("lb_dir").setHeight((int)(Views.get("pnl_dirbg").getHeight()-0.01d *width-0.015d *width));
				Views.get("pnl_bottom").setLeft(0 );
				Views.get("pnl_bottom").setWidth((int)(1d *width-0d *width));
				Views.get("pnl_bottom").setTop((int)(0.915d *height));
				Views.get("pnl_bottom").setHeight((int)(1d *height-0.915d *height));
				Views.get("lb_line").setLeft(0);
				Views.get("lb_line").setWidth((int)(1d *width-0d *width));
				Views.get("lb_line").setHeight((int)(1d *scale*1));
				// btn_ok keeps its scaled size; it is right-aligned with a 1% gap and centred
				// vertically, e.g. bar width 720 and button width 150 give left (int)562.8 = 562.
				Views.get("btn_ok").setLeft((int)(Views.get("pnl_bottom").getWidth()-Views.get("btn_ok").getWidth()-0.01d *width));
				Views.get("btn_ok").setTop((int)((Views.get("pnl_bottom").getHeight()-Views.get("btn_ok").getHeight())/2d ));
				Views.get("lb_hint").setTop((int)((Views.get("pnl_bottom").getHeight()-Views.get("btn_ok").getHeight())/2d ));
				// This width needs btn_ok's left from above, so it stretches from the label's own
				// left to 1% of the width short of the button.
				Views.get("lb_hint").setWidth((int)(Views.get("btn_ok").getLeft()-Views.get("lb_hint").getLeft()-0.01d *width));
				Views.get("sv_dirfrom").setLeft(0 );
				Views.get("sv_dirfrom").setWidth((int)(1d *width-0d *width));
				// The scroll view starts at the same top as pnl_dirbg and runs down to the top of
				// the bottom bar.
				Views.get("sv_dirfrom").setTop((int)(Views.get("pnl_top").getTop()+Views.get("pnl_top").getHeight()));
				Views.get("sv_dirfrom").setHeight((int)(Views.get("pnl_bottom").getTop()-(Views.get("pnl_top").getTop()+Views.get("pnl_top").getHeight())));
				Views.get("pnl_notdir").setLeft(0 );
				Views.get("pnl_notdir").setWidth((int)(1d *width-0d *width));
				Views.get("pnl_notdir").setTop((int)(Views.get("pnl_dirbg").getTop()+Views.get("pnl_dirbg").getHeight()));
				Views.get("pnl_notdir").setHeight((int)(Views.get("pnl_bottom").getTop()-(Views.get("pnl_dirbg").getTop()+Views.get("pnl_dirbg").getHeight())));
				// The image and label are centred as a pair: with panel height 800, screen height
				// 1280, label height 60 and image height 200, top is (int)(400 - 12.8 - 60 - 100)
				// = 227.
				Views.get("iv_notdir").setTop((int)(Views.get("pnl_notdir").getHeight()/2d -0.01d *height-Views.get("l_notdir").getHeight()-Views.get("iv_notdir").getHeight()/2));
				Views.get("iv_notdir").setLeft((int)(0.5d *width-Views.get("iv_notdir").getWidth()/2));
				// The label goes 1% of the height below the image, so it must follow the image's
				// top: 227 + 200 + 12.8 gives 439.
				Views.get("l_notdir").setTop((int)(Views.get("iv_notdir").getTop()+Views.get("iv_notdir").getHeight()+0.01d *height));
				Views.get("l_notdir").setLeft(0 );
				Views.get("l_notdir").setWidth((int)(1d *width-0d *width));

	}

	}
