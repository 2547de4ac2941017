/*
 * Lays out a top bar holding a square back button, a title and a thin line along its bottom, a
 * scroll view filling the rest of the screen, and three full-screen panels, two of them placed a
 * screen below or to the right of the visible area. scaleAll runs first, then bounds are set in
 * order; the back button, title, scroll view and line all read pnl_top's height, so the bar must
 * be placed first.
 */
package com.gardavo.picpsw.designerscripts;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_layout_setting {
	public static void LS_general(HashMap<String, ViewWrapper<?>> Views, int width, int height, float scale) { 

		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Views);
				Views.get("pnl_top").setLeft(0);
				Views.get("pnl_top").setWidth((int)(1d *width-0d *width));
				Views.get("pnl_top").setTop(0);
				Views.get("pnl_top").setHeight((int)(0.081d *height-0d *height));
				// The button spans 15% to 85% of the bar's height and its width equals that
				// height: a 103-pixel bar gives top 15 and a 72 by 72 button.
				Views.get("btn_back").setTop((int)(0.15d *Views.get("pnl_top").getHeight()));
				Views.get("btn_back").setHeight((int)(0.85d *Views.get("pnl_top").getHeight()-0.15d *Views.get("pnl_top").getHeight()));
				Views.get("btn_back").setLeft((int)(0.01d *width));
				Views.get("btn_back").setWidth((int)(0.01d *width+Views.get("btn_back").getHeight()-0.01d *width));
				Views.get("lb_title").setLeft((int)(Views.get("btn_back").getLeft()+Views.get("btn_back").getWidth()));
				// The title ends 1% of the width plus one button height short of the right edge,
				// leaving a gap the size of btn_back on that side.
				Views.get("lb_title").setWidth((int)(1d *width-Views.get("btn_back").getHeight()-0.01d *width-(Views.get("btn_back").getLeft()+Views.get("btn_back").getWidth())));
				Views.get("lb_title").setTop(0);
				Views.get("lb_title").setHeight((int)(0.081d *height-0d *height));
				Views.get("sv_main").setLeft(0);
				Views.get("sv_main").setWidth((int)(1d *width-0d *width));
				Views.get("sv_main").setTop((int)(Views.get("pnl_top").getTop()+Views.get("pnl_top").getHeight()));
				// The scroll view runs from the bottom of the bar to the bottom of the screen.
				Views.get("sv_main").setHeight((int)(1d *height-(Views.get("pnl_top").getTop()+Views.get("pnl_top").getHeight())));
				Views.get("pnl_bg").setLeft(0 );
				Views.get("pnl_bg").setWidth((int)(1d *width-0d *width));
				// A top of one screen height places this panel directly below the visible area,
				// while pnlabout below starts one screen width to the right.
				Views.get("pnl_bg").setTop((int)(1d *height));
				Views.get("pnl_bg").setHeight((int)(2d *height-1d *height));
				Views.get("pnlabout").setLeft((int)(1d *width));
				Views.get("pnlabout").setWidth((int)(2d *width-1d *width));
				Views.get("pnlabout").setTop(0);
				Views.get("pnlabout").setHeight((int)(1d *height-0d *height));
				// The line sits at the bottom of a box as tall as pnl_top and is scale pixels
				// thick: bar height 103 and scale 2 give top 101 and height 2.
				Views.get("lb_line").setTop((int)(1d *Views.get("pnl_top").getHeight()-1d *scale*1));
				Views.get("lb_line").setHeight((int)(1d *Views.get("pnl_top").getHeight()-(Views.get("pnl_top").getHeight()-1d *scale*1)));
				Views.get("lb_line").setLeft(0);
				Views.get("lb_line").setWidth((int)(1d *width-0d *width));
				Views.get("pnl_suggestion").setLeft(0 );
				Views.get("pnl_suggestion").setWidth((int)(1d *width-0d *width));
				Views.get("pnl_suggestion").setTop(0 );
				Views.get("pnl_suggestion").setHeight((int)(1d *height-0d *height));
				Views.get("ivbg").setLeft(0 );
				Views.get("ivbg").setWidth((int)(1d *width-0d *width));
				Views.get("ivbg").setTop(0 );
				Views.get("ivbg").setHeight((int)(1d *height-0d *height));

	}

	}
