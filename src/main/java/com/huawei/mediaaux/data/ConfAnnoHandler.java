/*
 * Turns touch events on an annotation view (down, move, up) into calls on a ConfInstance, picking
 * the calls by the current annotState. setConf must come before any handler that acts, since those
 * branches all call methods on conf; viewtype, userid and the create type are set through the
 * other setters. handleActionDown stores the start point in ptOrg. handleActionUp uses it as one
 * corner of rectangle hit tests, and the erase branches of handleActionMove advance it after each
 * segment. Deletion is always a hit test that selects annotations, followed by annotDelete, and
 * the two clearAllAnnotation overloads apply this to a whole-page rectangle.
 */
package com.huawei.mediaaux.data;

import android.graphics.PointF;
import android.util.Log;

public class ConfAnnoHandler {

	/**
	 * Values for annotState that the three touch handlers and clearAllAnnotation switch on;
	 * STATE_CLEAR_OTHERS is 13, out of sequence after the erase states.
	 */
	public static final int STATE_SELECT_POINT = 1;
	public static final int STATE_SELECT_RECT = 2;
	public static final int STATE_CREATE = 3;
	public static final int STATE_DELETE = 4;
	public static final int STATE_EDIT = 5;
	public static final int STATE_LASERPOINTER = 6;

	public static final int STATE_CLEAR_ALL = 7; // 清除所有
	public static final int STATE_CLEAR_MYSELF = 8; // 清除自己
	public static final int STATE_CLEAR_OTHERS = 13; // 清除其他人批注

	public static final int STATE_ERASE_BY_LINE_MYSELF = 9; // 线擦除自己批注
	public static final int STATE_ERASE_BY_POINT_MYSELF = 10; // 点擦除自己批注
	public static final int STATE_ERASE_MYSELF = 11; // 擦除自己批注
	public static final int STATE_ERASE_ALL = 12; // 擦除所有批注

	/**
	 * Each flag is a distinct power of two, so they can be combined with bitwise OR.
	 */
	public static final int DS_ANNOT_FLAG_EXCLUSIVE = 0x0001;
	public static final int DS_ANNOT_FLAG_EXCLUSIVEPERUSER = 0x0002;
	public static final int DS_ANNOT_FLAG_OUTLINEFEEDBACK = 0x0004;
	public static final int DS_ANNOT_FLAG_FIXEDSIZE = 0x0008;
	public static final int DS_ANNOT_FLAG_CANBESELECTED = 0x0010;
	public static final int DS_ANNOT_FLAG_CANBEMOVED = 0x0020;
	public static final int DS_ANNOT_FLAG_PAGEFRAME = 0x0040;

	/**
	 * Passed as the mode argument of annotHittestPoint and annotHittestRect together with a user
	 * id; the literal 5 used in handleActionMove equals DS_HITTEST_MODE_SOMEONE_FORCE, and 0
	 * equals DS_HITTEST_MODE_ALL.
	 */
	public static final int DS_HITTEST_MODE_ALL = 0; // 所有批注
	public static final int DS_HITTEST_MODE_OTHERS = 1; // 除某用户以外所有批注
	public static final int DS_HITTEST_MODE_SOMEONE = 2; // 指定是哪个用户的批注
	public static final int DS_HITTEST_MODE_ALL_FORCE = 3; // 所有批注
	public static final int DS_HITTEST_MODE_OTHERS_FORCE = 4; // 除某用户以外所有批注
	public static final int DS_HITTEST_MODE_SOMEONE_FORCE = 5; // 指定是哪个用户的批注

	/**
	 * By default touches create annotations of type 12, the only type that handleActionMove
	 * streams and handleActionUp finishes.
	 */
	public int annotState = STATE_CREATE;
	public int createType = 12;
	public int createSubType = 3;
	public int localRes = 0;

	public int viewtype = 0;
	public int userid = 0;
	/**
	 * Holds the down point, or, in the erase-on-move states, the previous move point; it stores
	 * the caller's PointF reference rather than a copy.
	 */
	public PointF ptOrg = new PointF();
	public ConfInstance conf = null;

	public void setConf(ConfInstance conf) {
		this.conf = conf;
	}

	public void setUserId(int userid) {
		this.userid = userid;
	}

	public void setViewType(int viewtype) {
		this.viewtype = viewtype;
	}

	/**
	 * Only create types 11 to 14 inclusive are accepted; a value such as 15 returns false and
	 * leaves all three fields unchanged, while the subtype and localRes are not checked.
	 */
	public boolean setAnnotType(int createType, int createSubType, int localRes) {
		if ((createType < 11)
				|| (createType > 14)) {
			return false;
		}
		this.createType = createType;
		this.createSubType = createSubType;
		this.localRes = localRes;
		return true;
	}

	public void setAnnotState(int annotState) {
		this.annotState = annotState;
	}

	public void handleActionDown(PointF ptOrg) {
		// Stored before the switch so that later move and up events have a start point even in
		// states where down does nothing else.
		this.ptOrg = ptOrg;
		switch (annotState) {
		case STATE_SELECT_POINT:
			conf.annotHittestPoint(viewtype,
					conf.getCurDocID(viewtype),
					conf.getCurPageID(viewtype),(int) ptOrg.x, (int) ptOrg.y,
					DS_HITTEST_MODE_ALL, 0, 1);

			break;
		case STATE_CREATE:
			conf.annotCreateStart(viewtype,
					conf.getCurDocID(viewtype),
					conf.getCurPageID(viewtype), createType,
					createSubType, ptOrg.x, ptOrg.y);
			// type 13 annotations are placed and finished with a single tap
			if (createType == 13) {
				// Subtypes 1 and 2 get a 60 by 60 box using localRes, e.g. a tap at (100,50) gives
				// x 100 to 160 and y 50 to 110; subtype 0 gets a 400 by 400 box with the image
				// path; any other subtype skips the update but is still finished below.
				if (createSubType == 1 || createSubType == 2) {
					conf.annotCreateCustomerUpdate(viewtype, localRes,
							1002,
							(int) ptOrg.x, (int) ptOrg.x + 60,
							(int) ptOrg.y, (int) ptOrg.y + 60, "");
				} else if (createSubType == 0) {
					conf.annotCreateCustomerUpdate(viewtype, -1,
							1000,
							(int) ptOrg.x, (int) ptOrg.x + 400,
							(int) ptOrg.y, (int) ptOrg.y + 400,
							"/sdcard/test.jpg");

				}

				// Finishing at once means type 13 needs no move or up handling, and handleActionUp
				// only finishes type 12.
				conf.annotCreateDone(viewtype, (int) ptOrg.x,
						(int) ptOrg.y, false);
			}
			break;
		case STATE_DELETE:
			break;
		case STATE_EDIT:
			conf.annotEditStart(viewtype, (int) ptOrg.x, (int) ptOrg.y);
			break;
		case STATE_LASERPOINTER:
			// The start call gets fixed arguments, not the touch point; the pointer position comes
			// from annotLaserPointerMoveTo on move.
			conf.annotLaserPointerStart(viewtype, 0, 0,
					6);
			break;
		case STATE_CLEAR_ALL:
			break;
		case STATE_CLEAR_MYSELF:
			break;
		case STATE_ERASE_BY_LINE_MYSELF:
			break;
		case STATE_ERASE_BY_POINT_MYSELF: // 点擦除自己批注
			// Point erase selects only annotations of userid under the tap, then deletes whatever
			// the hit test selected.
			conf.annotHittestPoint(viewtype,
					conf.getCurDocID(viewtype),
					conf.getCurPageID(viewtype),(int) ptOrg.x, (int) ptOrg.y,
					DS_HITTEST_MODE_SOMEONE, userid, 1);
			conf.annotDelete(viewtype);
			break;
		case STATE_ERASE_MYSELF: // 擦除自己批注
			conf.annotHittestPoint(viewtype,
					conf.getCurDocID(viewtype),
					conf.getCurPageID(viewtype),(int) ptOrg.x, (int) ptOrg.y,
					DS_HITTEST_MODE_SOMEONE, userid, 1);
			conf.annotDelete(viewtype);
			break;
		case STATE_ERASE_ALL: // 擦除所有批注
			// Same as the erase above but with mode ALL and user 0, so annotations of any user
			// under the tap are deleted.
			conf.annotHittestPoint(viewtype,
					conf.getCurDocID(viewtype),
					conf.getCurPageID(viewtype),(int) ptOrg.x, (int) ptOrg.y,
					DS_HITTEST_MODE_ALL, 0, 1);
			conf.annotDelete(viewtype);
			break;
		case STATE_CLEAR_OTHERS:
			break;
		default:
			break;
		}
	}

	public void handleActionMove(PointF ptOrg) {
		switch (annotState) {
		case STATE_CREATE:
			// Other create types are finished on down or not at all, so they ignore moves.
			if (createType == 12) {
				conf.annotCreateDrawingUpdate(viewtype, ptOrg.x, ptOrg.y);
				if (Conference.IsOpenLogPrint) {
					Log.i("ConfAnnoHandler...handleActionMove",
							"annotCreateDrawingUpdate  ptCur.y= " + ptOrg.y);
				}
			}
			break;
		case STATE_EDIT:
			conf.annotEditUpdate(viewtype, (int) ptOrg.x, (int) ptOrg.y);
			break;
		case STATE_LASERPOINTER:
			conf.annotLaserPointerMoveTo(viewtype, (int) ptOrg.x,
					(int) ptOrg.y);
			break;
		case STATE_CLEAR_ALL:
			
			break;
		case STATE_CLEAR_MYSELF:
			
			break;
		case STATE_ERASE_BY_LINE_MYSELF:
			// The parameter shadows the field: the rectangle runs from the previous point
			// this.ptOrg to the new point, selecting userid's annotations with mode 5.
			conf.annotHittestRect(viewtype,
					conf.getCurDocID(viewtype),
					conf.getCurPageID(viewtype), (int)this.ptOrg.x,
					(int)this.ptOrg.y, (int)ptOrg.x, (int)ptOrg.y, 5, userid, 1);
			conf.annotDelete(viewtype);
			// Advancing the field makes each rectangle cover one segment, e.g. moves (10,10),
			// (20,15), (30,30) test (10,10,20,15), then (20,15,30,30).
			this.ptOrg = ptOrg;
			if (Conference.IsOpenLogPrint) {
				Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_BY_LINE_MYSELF",
						"conf.getCurDocID(viewtype)=" + conf.getCurDocID(viewtype));
				Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_BY_LINE_MYSELF",
						"userid="	+ userid);
			}
			break;
		case STATE_ERASE_MYSELF: // 擦除自己批注
			conf.annotHittestRect(viewtype,
					conf.getCurDocID(viewtype),
					conf.getCurPageID(viewtype), (int)this.ptOrg.x,
					(int)this.ptOrg.y, (int)ptOrg.x, (int)ptOrg.y, 5, userid, 1);
			conf.annotDelete(viewtype);
			this.ptOrg = ptOrg;
			if (Conference.IsOpenLogPrint) {
				Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_MYSELF",
						"conf.getCurDocID(viewtype)=" + conf.getCurDocID(viewtype));
				Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_MYSELF",
						"userid="	+ userid);
			}
			break;
		case STATE_ERASE_ALL: // 擦除所有批注
			conf.annotHittestRect(viewtype,
					conf.getCurDocID(viewtype),
					conf.getCurPageID(viewtype), (int)this.ptOrg.x,
					(int)this.ptOrg.y, (int)ptOrg.x, (int)ptOrg.y, 0, 0, 1);
			conf.annotDelete(viewtype);
			this.ptOrg = ptOrg;
			if (Conference.IsOpenLogPrint) {
				Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_ALL",
						"conf.getCurDocID(viewtype)=" + conf.getCurDocID(viewtype));
			}
			break;
		default:
			break;
		}
	}

	public void handleActionUp(PointF ptCur) {
		switch (annotState) {
		case STATE_CREATE:
			if (createType == 12) {
				if (Conference.IsOpenLogPrint) {
					Log.i("ConfAnnoHandler...handleActionUp",
							"annotCreateDone  ptCur.y= " + ptCur.y);
				}
				conf.annotCreateDone(viewtype, (int) ptCur.x, (int) ptCur.y,
						false);
			}
			break;
		case STATE_SELECT_RECT:
			// The rectangle spans the down point saved in ptOrg and the up point.
			conf.annotHittestRect(viewtype,conf.getCurDocID(viewtype),
					conf.getCurPageID(viewtype), (int)ptOrg.x,(int)
					ptOrg.y,(int) ptCur.x, (int)ptCur.y,
					DS_HITTEST_MODE_ALL, 0, 1);
			
			break;
		case STATE_DELETE:
			// Selects everything in the drag rectangle from any user, then deletes the selection.
			conf.annotHittestRect(viewtype,conf.getCurDocID(viewtype),
					conf.getCurPageID(viewtype), (int)ptOrg.x, (int)
					ptOrg.y, (int)ptCur.x,(int)ptCur.y,
					DS_HITTEST_MODE_ALL, 0, 1);
			
			conf.annotDelete(viewtype);
			break;
		case STATE_EDIT:
			conf.annotEditDone(viewtype, (int) ptCur.x, (int) ptCur.y, 0);
			break;
		case STATE_LASERPOINTER:
			conf.annotLaserPointerStop(viewtype);
			break;
		case STATE_CLEAR_ALL:
			break;
		case STATE_CLEAR_MYSELF:
			break;
		case STATE_ERASE_BY_LINE_MYSELF:
			break;
		case STATE_ERASE_BY_POINT_MYSELF: // 点擦除自己批注
			break;
		case STATE_ERASE_MYSELF: // 擦除自己批注
			break;
		case STATE_ERASE_ALL: // 擦除所有批注
			break;
		case STATE_CLEAR_OTHERS:
			break;
		default:
			break;
		}
	}

	/**
	 * Acts only in STATE_CLEAR_ALL, using a fixed rectangle from -3000 to 3000 on both axes to
	 * select every annotation on the current page.
	 */
	public void clearAllAnnotation() {
		switch (annotState) {
		case STATE_CLEAR_ALL: {
			if (Conference.IsOpenLogPrint) {
				Log.i("handleActionMove...STATE_CLEAR_ALL",
						"viewtype=" + viewtype);
			}
			conf.annotHittestRect(viewtype, conf.getCurDocID(viewtype),
					conf.getCurPageID(viewtype), -3000, -3000, 3000, 3000, DS_HITTEST_MODE_ALL, 0, 1);
			conf.annotDelete(viewtype);
			break;
		}

		default:
			break;
		}
	}

	public void clearAllAnnotation(int userid, int cx, int cy) {
		// userid is overwritten even when the state matches neither case, which changes what later
		// erase gestures target.
		this.userid = userid;
		switch (annotState) {
		case STATE_CLEAR_MYSELF:{
			if (Conference.IsOpenLogPrint) {
				Log.i("handleActionMove...STATE_CLEAR_MYSELF",
						"viewtype=" + viewtype);
			}
			// The rectangle is symmetric about the origin, e.g. cx 800 and cy 600 give (-800,-600)
			// to (800,600).
			conf.annotHittestRect(
					viewtype,
					conf.getCurDocID(viewtype),
					conf.getCurPageID(viewtype),
					-cx , -cy, cx, cy,
					DS_HITTEST_MODE_SOMEONE, this.userid, 1);
			conf.annotDelete(viewtype);
			break;
		}
		
		case STATE_CLEAR_OTHERS:
		{
			if (Conference.IsOpenLogPrint) {
				Log.i("handleActionMove...STATE_CLEAR_OTHERS", "viewtype="+viewtype);
			}
			// Mode OTHERS selects every annotation except those of this.userid.
			conf.annotHittestRect(viewtype, conf.getCurDocID(viewtype),
					conf.getCurPageID(viewtype),-cx , -cy, 
					cx, cy, DS_HITTEST_MODE_OTHERS, this.userid, 1);
			conf.annotDelete(viewtype);
		}
			break;
		default:
			break;
		}
	}
}
