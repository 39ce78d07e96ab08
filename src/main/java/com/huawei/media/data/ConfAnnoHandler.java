/*
 * Turns touch gestures on a conference view into annotation calls on a ConfInstance.
 * handleActionDown, handleActionMove and handleActionUp each switch on annotState to pick the
 * call, while the two clearAllAnnotation overloads act only in their clear states. Shared state is
 * the create type, view type, user id and ptOrg, the down point that later serves as one corner of
 * rectangle hit tests. Each annotDelete call comes right after a hit test on the same view.
 * setConf must run before any path that reaches conf, since conf starts null.
 */
package com.huawei.media.data;

import android.graphics.PointF;
import android.util.Log;

public class ConfAnnoHandler {
	/**
	 * Flag values are distinct powers of two from 1 to 64, so they can be combined with bitwise OR
	 * and tested with AND.
	 */
	public static final int DS_ANNOT_FLAG_EXCLUSIVE = 1;
	public static final int DS_ANNOT_FLAG_EXCLUSIVEPERUSER = 2;
	public static final int DS_ANNOT_FLAG_OUTLINEFEEDBACK = 4;
	public static final int DS_ANNOT_FLAG_FIXEDSIZE = 8;
	public static final int DS_ANNOT_FLAG_CANBESELECTED = 16;
	public static final int DS_ANNOT_FLAG_CANBEMOVED = 32;
	public static final int DS_ANNOT_FLAG_PAGEFRAME = 64;

	/**
	 * Hit-test modes passed to annotHittestPoint and annotHittestRect; below, ALL is always paired
	 * with user id 0, while SOMEONE, SOMEONE_FORCE and OTHERS are paired with this.userid.
	 */
	public static final int DS_HITTEST_MODE_ALL = 0;
	public static final int DS_HITTEST_MODE_OTHERS = 1;
	public static final int DS_HITTEST_MODE_SOMEONE = 2;
	public static final int DS_HITTEST_MODE_ALL_FORCE = 3;
	public static final int DS_HITTEST_MODE_OTHERS_FORCE = 4;
	public static final int DS_HITTEST_MODE_SOMEONE_FORCE = 5;

	/**
	 * State codes stored in annotState; they select the branch taken in the three touch handlers
	 * and decide whether a clearAllAnnotation call does anything.
	 */
	public static final int STATE_SELECT_POINT = 1;
	public static final int STATE_SELECT_RECT = 2;
	public static final int STATE_CREATE = 3;
	public static final int STATE_DELETE = 4;
	public static final int STATE_EDIT = 5;
	public static final int STATE_LASERPOINTER = 6;
	public static final int STATE_CLEAR_ALL = 7;
	public static final int STATE_CLEAR_MYSELF = 8;
	public static final int STATE_ERASE_BY_LINE_MYSELF = 9;
	public static final int STATE_ERASE_BY_POINT_MYSELF = 10;
	public static final int STATE_ERASE_MYSELF = 11;
	public static final int STATE_ERASE_ALL = 12;
	
	/**
	 * Acted on only by clearAllAnnotation(int, int, int); the touch handlers fall to their default
	 * branch for it.
	 */
	public static final int STATE_CLEAR_OTHERS = 13;
	
	/**
	 * Starts as STATE_CREATE; setAnnotState stores any int unchecked, and a value matching no case
	 * makes every handler and clear method do nothing.
	 */
	public int annotState;
	
	/**
	 * setAnnotType keeps it within 11 to 14 and the constructor sets 12; type 12 streams points on
	 * move and finishes on up, while type 13 finishes on down.
	 */
	public int createType;
	public int createSubType;
	/**
	 * Resource value passed to annotCreateCustomerUpdate for type 13 with sub types 1 and 2.
	 */
	public int localRes;
	public int viewtype;
	/**
	 * User id passed to the SOMEONE and OTHERS hit tests; clearAllAnnotation(int, int, int)
	 * overwrites it.
	 */
	public int userid;
	/**
	 * Anchor point: set to the caller's PointF on touch down and used as the first corner of
	 * rectangle hit tests; the erase states move it forward on every move.
	 */
	public PointF ptOrg;
	
	/**
	 * Null until setConf; any handler branch that calls into conf throws NullPointerException
	 * before then.
	 */
	public ConfInstance conf;
	
	public ConfAnnoHandler() {
		this.annotState = STATE_CREATE;
		// default: drawing annotation (type 12), sub type 3
		this.createType = 12;
		this.createSubType = 3;
		this.localRes = 0;
		this.viewtype = 0;
		this.userid = 0;
		this.ptOrg = new PointF();
		this.conf = null;
	}
	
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
	 * Returns false and leaves all three fields unchanged when the type is out of range, e.g.
	 * setAnnotType(15, 0, 7) keeps the previous type, sub type and resource; sub type and resource
	 * themselves are not checked.
	 */
	public boolean setAnnotType(int createType, int createSubType, int localRes) {
		// only annotation types 11 to 14 are accepted
		if (createType < 11 
				|| createType > 14) {
			return false;
		}
		
		this.createType = createType;
		this.createSubType = createSubType;
		this.localRes = localRes;
		return true;
	}
	
	public void setAnnotState(int state) {
		this.annotState = state;
	}
	
	public void handleActionDown(PointF ptOrg) {
		// Stores the caller's PointF object itself, not a copy, so if the caller later changes it
		// the anchor used by move and up changes too.
		this.ptOrg = ptOrg;
			
	    switch (this.annotState) {
	    case STATE_CREATE:
	    	// Every create starts here at the down point on the view's current document and page,
	    	// whatever the type.
	    	conf.annotCreateStart(viewtype, conf.getCurDocID(viewtype), conf.getCurPageID(viewtype), 
	    			createType, createSubType, ptOrg.x, ptOrg.y);

	    	// customer annotations are placed and finished on touch down
	    	if (createType == 13) {
                switch (createSubType) {
                case 0:
                	// Coordinates are cast to int before the box is built: a touch at (100.7,
                	// 50.2) gives x from 100 to 500 and y from 50 to 450, a 400 by 400 box.
                	conf.annotCreateCustomerUpdate(viewtype, -1, 
                			1000, 
                			(int)ptOrg.x, (int)ptOrg.x + 400, (int)ptOrg.y, (int)ptOrg.y + 400, 
                			"/sdcard/test.jpg");
                    break;
                case 1:
                case 2:
                	// Sub types 1 and 2 share a 60 by 60 box and pass localRes, e.g. a touch at
                	// (20, 30) spans x 20 to 80 and y 30 to 90.
                	conf.annotCreateCustomerUpdate(viewtype, localRes, 
                			1002, 
                			(int)ptOrg.x, (int)ptOrg.x + 60, (int)ptOrg.y, (int)ptOrg.y + 60, "");
                    break;
                // Other sub types send no update, yet the creation below is still finished.
                default:
                    break;
                }
                
                // Finishing at the down point completes type 13 in one touch; handleActionUp
                // finishes only type 12.
                conf.annotCreateDone(viewtype, (int)ptOrg.x, (int)ptOrg.y, false);
	    	}
	    	
	    	
	        break;
	    case STATE_DELETE:
	    	break;
	    case STATE_SELECT_POINT:
	    	// Point hit test across all users with user id 0; nothing is deleted in this state.
	    	conf.annotHittestPoint(
	    			viewtype, 
	    			conf.getCurDocID(viewtype), 
	    			conf.getCurPageID(viewtype), 
	    			(int)ptOrg.x, 
	    			(int)ptOrg.y,
	    			DS_HITTEST_MODE_ALL, 0, 1);
	    	
	        break;
	    case STATE_SELECT_RECT:
	    	break;
	    case STATE_EDIT:
	    	// Edit begins at the down point, continues in handleActionMove and ends in
	    	// handleActionUp.
	    	conf.annotEditStart(viewtype, (int)ptOrg.x, (int)ptOrg.y);
	        break;
	    case STATE_LASERPOINTER:
	    	// The laser pointer starts with fixed arguments, not the touch point; moves follow the
	    	// finger and touch up stops it.
	    	conf.annotLaserPointerStart(viewtype, 0, 0, 6);
	    	break;
	    // Hit test limited to this.userid at the down point, then delete; moves in this state do
	    // nothing.
	    case STATE_ERASE_BY_POINT_MYSELF:
	    	conf.annotHittestPoint(
	    			viewtype, 
	    			conf.getCurDocID(viewtype), 
	    			conf.getCurPageID(viewtype), 
	    			(int) ptOrg.x, 
	    			(int) ptOrg.y, 
	    			DS_HITTEST_MODE_SOMEONE, userid, 1);
	    	
	    	conf.annotDelete(viewtype);
	    	break;
	    // Same as erase by point on down, but this state also keeps erasing along the path in
	    // handleActionMove.
	    case STATE_ERASE_MYSELF:
	    	conf.annotHittestPoint(viewtype, conf.getCurDocID(viewtype), 
				conf.getCurPageID(viewtype), (int) ptOrg.x, (int) ptOrg.y, 
				DS_HITTEST_MODE_SOMEONE, userid, 1);
	    	
	    	conf.annotDelete(viewtype);
	    	break;
	    // Same pattern in ALL mode with user id 0, so no owner restriction is passed.
	    case STATE_ERASE_ALL:
	    	conf.annotHittestPoint(
	    			viewtype, 
	    			conf.getCurDocID(viewtype), 
	    			conf.getCurPageID(viewtype), 
	    			(int)ptOrg.x, 
	    			(int)ptOrg.y,
	    			DS_HITTEST_MODE_ALL, 0, 1);
	    	conf.annotDelete(viewtype);
	    	break;
	    // Clear states act only through clearAllAnnotation, not on touch.
	    case STATE_CLEAR_ALL:
	        break;
	    case STATE_CLEAR_MYSELF:
	        break;  
	    default:
	    	break;
	    }
	}

	/**
	 * The parameter shadows the field: ptOrg is the current point and this.ptOrg the previous
	 * anchor.
	 */
	public void handleActionMove(PointF ptOrg) {		
		switch (this.annotState) {
        case STATE_CREATE:
			// Only drawing type 12 streams points while moving, passing float coordinates; other
			// types ignore moves.
			if (12 == createType) {

				conf.annotCreateDrawingUpdate(viewtype, ptOrg.x, ptOrg.y);
				if (Conference.IsOpenLogPrint) {
					Log.i("ConfAnnoHandler...handleActionMove",
							"annotCreateDrawingUpdate "+" ptCur.y= "+ptOrg.y);
				}
			}

			break;
		case STATE_SELECT_POINT:
			break;

		case STATE_SELECT_RECT:
			break;
			
		case STATE_EDIT:
			conf.annotEditUpdate(viewtype, (int)ptOrg.x, (int)ptOrg.y);
			break;
		case STATE_LASERPOINTER:
			conf.annotLaserPointerMoveTo(viewtype, (int)ptOrg.x, (int)ptOrg.y);
			break;
		case STATE_ERASE_BY_POINT_MYSELF:
			break;
		case STATE_ERASE_BY_LINE_MYSELF:
			// Hit tests the rectangle between the last anchor and the current point for
			// this.userid, deletes, then makes the current point the anchor: a down at (10, 10)
			// and moves to (30, 15) and (50, 40) test (10, 10)-(30, 15) and then (30, 15)-(50,
			// 40).
			conf.annotHittestRect(
					viewtype, 
					conf.getCurDocID(viewtype), 
					conf.getCurPageID(viewtype), 
					(int) this.ptOrg.x, 
					(int) this.ptOrg.y, 
					(int)ptOrg.x, 
					(int)ptOrg.y, 
					DS_HITTEST_MODE_SOMEONE_FORCE, this.userid, 1);
			conf.annotDelete(viewtype);
			// Advancing the anchor keeps each rectangle to the last segment; without it every
			// rectangle would stretch back to the down point.
			this.ptOrg = ptOrg;
			if(Conference.IsOpenLogPrint) {
				Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_BY_LINE_MYSELF", 
						"conf.getCurDocID(viewtype)="+conf.getCurDocID(viewtype));
				Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_BY_LINE_MYSELF", 
						"userid="+userid);
			}
			break;
		case STATE_ERASE_MYSELF:
			conf.annotHittestRect(
					viewtype, 
					conf.getCurDocID(viewtype), 
					conf.getCurPageID(viewtype), 
					(int) this.ptOrg.x, 
					(int) this.ptOrg.y, 
					(int)ptOrg.x, 
					(int)ptOrg.y, 
					DS_HITTEST_MODE_SOMEONE_FORCE, this.userid, 1);
			conf.annotDelete(viewtype);
			this.ptOrg = ptOrg;
			if(Conference.IsOpenLogPrint) {
				Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_MYSELF", 
						"conf.getCurDocID(viewtype)="+conf.getCurDocID(viewtype));
				Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_MYSELF", 
						"userid="+userid);
			}
			break;
		case STATE_ERASE_ALL:
			// Segment erase in ALL mode with user id 0, rather than the forced per-user mode of
			// the two erase states above.
			conf.annotHittestRect(
					viewtype, 
					conf.getCurDocID(viewtype), 
					conf.getCurPageID(viewtype), 
					(int) this.ptOrg.x, 
					(int) this.ptOrg.y, 
					(int)ptOrg.x, 
					(int)ptOrg.y, 
					DS_HITTEST_MODE_ALL, 0, 1);

			conf.annotDelete(viewtype);
			this.ptOrg = ptOrg;
			if(Conference.IsOpenLogPrint) {
				Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_ALL", 
						"conf.getCurDocID(viewtype)="+conf.getCurDocID(viewtype));
			}
			break;
		case STATE_DELETE:
			break;

		default:
			break;
		}
	}

	/**
	 * The rectangle cases use this.ptOrg, the down point, as one corner and ptCur as the other.
	 */
	public void handleActionUp(PointF ptCur) {
		switch (this.annotState) {
        case STATE_CREATE:
	        // Only type 12 is finished on up; type 13 was already finished on down.
	        if (createType == 12) {
	        	if(Conference.IsOpenLogPrint) {
	        		Log.i("ConfAnnoHandler...handleActionUp", "annotCreateDone  ptCur.y= "+ptCur.y);
	        	}
	            conf.annotCreateDone(viewtype, (int) ptCur.x, (int) ptCur.y, false);
	        }
	        break;
        case STATE_SELECT_POINT:
        	break;
        case STATE_SELECT_RECT:
    		// Select by dragging over all users: moves in this state do nothing, so only the down
    		// and up points define the rectangle.
    		conf.annotHittestRect(
    				viewtype, 
    				conf.getCurDocID(viewtype), 
    				conf.getCurPageID(viewtype), 
    				(int) this.ptOrg.x, 
    				(int) this.ptOrg.y, 
    				(int)ptCur.x, 
    				(int)ptCur.y, 
    				DS_HITTEST_MODE_ALL, 0, 1);
        	break;
        case STATE_DELETE:
	        // Delete tests the same rectangle as selection, then deletes.
	        conf.annotHittestRect(
	        		viewtype, 
	        		conf.getCurDocID(viewtype), 
	        		conf.getCurPageID(viewtype), 
	        		(int) this.ptOrg.x, 
	        		(int) this.ptOrg.y, 
	        		(int)ptCur.x, 
	        		(int)ptCur.y, 
	        		DS_HITTEST_MODE_ALL, 0, 1);
	        
	        conf.annotDelete(viewtype);
	        break;
        case STATE_EDIT:
        	conf.annotEditDone(viewtype, (int) ptCur.x, (int) ptCur.y, 0);
        	break;
        case STATE_LASERPOINTER:
        	conf.annotLaserPointerStop(viewtype);
	        break;
        default:
        	break;
        }
	}
	
	/**
	 * Acts only when annotState is STATE_CLEAR_ALL and otherwise does nothing; it hit tests the
	 * fixed square from (-3000, -3000) to (3000, 3000) for all users and deletes.
	 */
	public void clearAllAnnotation() {
		if(this.annotState == STATE_CLEAR_ALL) {
			if(Conference.IsOpenLogPrint) {
				Log.i("handleActionMove...STATE_CLEAR_ALL", "viewtype="+this.viewtype);
			}
			conf.annotHittestRect(viewtype, conf.getCurDocID(viewtype), 
					conf.getCurPageID(viewtype), -3000, -3000, 3000, 3000, 
					DS_HITTEST_MODE_ALL, 0, 1);
			conf.annotDelete(viewtype);
		}
	}
	
	/**
	 * Stores userid even when the state matches neither clear state. The rectangle mirrors the
	 * screen size around the origin: 1080 by 1920 gives x from -1080 to 1080 and y from -1920 to
	 * 1920. STATE_CLEAR_MYSELF tests in SOMEONE mode and STATE_CLEAR_OTHERS in OTHERS mode, both
	 * with this user id, before deleting.
	 */
	public void clearAllAnnotation(int userid, int ScreenWidth, int ScreenHeight) {
		this.userid = userid;
		
		if(this.annotState == STATE_CLEAR_MYSELF) {
			if(Conference.IsOpenLogPrint) {
				Log.i("handleActionMove...STATE_CLEAR_MYSELF", "viewtype="+this.viewtype);
			}
			conf.annotHittestRect(viewtype, conf.getCurDocID(viewtype), 
					conf.getCurPageID(viewtype), -ScreenWidth, -ScreenHeight, ScreenWidth, ScreenHeight, 
					DS_HITTEST_MODE_SOMEONE, this.userid, 1);
			conf.annotDelete(viewtype);
		}
		else if(this.annotState == STATE_CLEAR_OTHERS) {
			if(Conference.IsOpenLogPrint) {
				Log.i("handleActionMove...STATE_CLEAR_OTHERS", "viewtype="+this.viewtype);
			}
			conf.annotHittestRect(viewtype, conf.getCurDocID(viewtype), 
					conf.getCurPageID(viewtype), -ScreenWidth, -ScreenHeight, ScreenWidth, ScreenHeight, 
					DS_HITTEST_MODE_OTHERS, this.userid, 1);
			conf.annotDelete(viewtype);
		}
	}
}
