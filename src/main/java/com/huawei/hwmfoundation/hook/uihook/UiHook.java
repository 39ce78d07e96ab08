/*
 * AspectJ aspect that reports UI and timing events. Advice around click, item-click, back,
 * text-menu and checked-change methods maps the clicked view or menu item to a resource entry name
 * for UiHookDispatcher. Advice around Activity and BaseFragment lifecycle methods reports page
 * open and close, and Context receiver registration calls are reported before they run. Methods
 * annotated TimeConsume, and Activity onCreate, are timed, with slow runs sent to Foundation's UT
 * handle. Methods annotated Throttle are skipped when ThrottleUtil rejects the call.
 */
package com.huawei.hwmfoundation.hook.uihook;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.throttle.ThrottleUtil;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class UiHook {

    public static final String TAG = UiHook.class.getSimpleName();

    /**
     * Limit in ms used when a timed method has no TimeConsume annotation; it is also the limit
     * reported for slow onCreate runs without one.
     */
    public static final int DEFAULT_TIME_OUT_LIMIT = 100;

    // onCreate耗时超过该值才上报
    public static final int ACTIVITY_ON_CREATE_TIME_LIMIT = 1000;

    public static final UiHook INSTANCE = new UiHook();

    // The woven classes reach the aspect's singleton through this, as ajc makes it.
    public static UiHook aspectOf() {
        return INSTANCE;
    }

    /**
     * Matches execution of any method named onClick in any woven class, with any parameters;
     * hookUT decides later from the argument types which event is sent.
     */
    @Pointcut("execution(* onClick(..))")
    public void viewClickPointcut() {
    }

    @Pointcut("execution(* onClickTextMenu(..))")
    public void viewClickTextMenuPointCut() {
    }

    @Pointcut("execution(* onSwitchMenuCheckedChanged(..))")
    public void viewSwitchCheckedPointCut() {
    }

    @Pointcut("execution(* onItemClick(..))")
    public void viewItemClickPointcut() {
    }

    @Pointcut("execution(* onItemClicked(..))")
    public void viewItemClickedPointcut() {
    }

    @Pointcut("execution(* onBackClick(..))")
    public void viewBackClickPointcut() {
    }

    @Pointcut("execution(* onCheckedChanged(..))")
    public void viewCheckedChangedPointCut() {
    }

    /**
     * Activity+ covers Activity and all its subclasses; onCreate execution is advised by both
     * aroundJoinPageOpenPoint and methodRunningTime.
     */
    @Pointcut("execution(* android.app.Activity+.onCreate(..))")
    public void activityOnCreatePointcut() {
    }

    @Pointcut("execution(* android.app.Activity+.onDestroy(..))")
    public void activityOnDestroyPointcut() {
    }

    @Pointcut("execution(* android.app.Fragment+.onCreate(..))")
    public void fragmentOnCreatePointcut() {
    }

    @Pointcut("execution(* android.app.Fragment+.onDestroy(..))")
    public void fragmentOnDestroyPointcut() {
    }

    @Pointcut("execution(* android.support.v4.app.Fragment+.onCreate(..))")
    public void fragmentV4OnCreatePointcut() {
    }

    @Pointcut("execution(* android.support.v4.app.Fragment+.onDestroy(..))")
    public void fragmentV4OnDestroyPointcut() {
    }

    @Pointcut("execution(* com.huawei.hwmtv.view.fragment.BaseFragment+.onCreate(..))")
    public void fragmentBaseOnCreatePointcut() {
    }

    @Pointcut("execution(* com.huawei.hwmtv.view.fragment.BaseFragment+.onDestroy(..))")
    public void fragmentBaseOnDestroyPointcut() {
    }

    /**
     * Runs before the woven registerReceiver call. The target's toString, not its class name,
     * identifies the caller, and "NULL" is used when the target or first argument is missing.
     */
    @Before("receiverOnRegisterPointcut()")
    public void beforeReceiverOnRegisterPointcut(JoinPoint joinPoint) {
        if (joinPoint == null) {
            return;
        }
        Object targetClass = joinPoint.getTarget();
        Object[] param = joinPoint.getArgs();
        String className = targetClass == null ? "NULL" : targetClass.toString();
        String receiverName = (param == null || param.length == 0 || param[0] == null) ? "NULL" : param[0].toString();
        UiHookDispatcher.dispatchReceiverRegister(className, receiverName);
    }

    @Before("receiverOnUnregisterPointcut()")
    public void beforeReceiverOnUnregisterPointcut(JoinPoint joinPoint) {
        if (joinPoint == null) {
            return;
        }
        Object targetClass = joinPoint.getTarget();
        Object[] param = joinPoint.getArgs();
        String className = targetClass == null ? "NULL" : targetClass.toString();
        String receiverName = (param == null || param.length == 0) ? "NULL" : param[0].toString();
        UiHookDispatcher.dispatchReceiverUnregister(className, receiverName);
    }

    /**
     * A call pointcut weaves the calling site, so getTarget is the Context being called and the
     * first argument is the receiver.
     */
    @Pointcut("call(* android.content.Context.registerReceiver(..))")
    public void receiverOnRegisterPointcut() {
    }

    @Pointcut("call(* android.content.Context.unregisterReceiver(..))")
    public void receiverOnUnregisterPointcut() {
    }

    @Around("activityOnCreatePointcut() || fragmentBaseOnCreatePointcut() ")
    public Object aroundJoinPageOpenPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        if (joinPoint == null) {
            return null;
        }
        // getThis is the Activity or fragment whose onCreate runs; the page start is dispatched
        // before the body executes.
        Object targetClass = joinPoint.getThis();
        String name = targetClass.getClass().getName();
        UiHookDispatcher.dispatchPageStart(name);
        return joinPoint.proceed();
    }

    @Around("activityOnDestroyPointcut() || fragmentOnDestroyPointcut() || fragmentV4OnDestroyPointcut() "
            + "|| fragmentBaseOnDestroyPointcut()")
    public Object aroundJoinPageClosePoint(ProceedingJoinPoint joinPoint) throws Throwable {
        if (joinPoint == null) {
            return null;
        }
        // Close is reported before onDestroy runs, for Activity, platform Fragment, support
        // Fragment and BaseFragment subclasses.
        Object targetClass = joinPoint.getThis();
        UiHookDispatcher.dispatchPageClose(targetClass.getClass().getName());
        return joinPoint.proceed();
    }

    @Around("viewClickPointcut() || viewItemClickPointcut() || viewItemClickedPointcut() || viewBackClickPointcut() || "
            + "viewClickTextMenuPointCut()")
    public Object aroundJoinClickPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        if (joinPoint == null) {
            return null;
        }
        Object targetClass = joinPoint.getThis();
        // Static methods have no this, so the class name falls back to empty.
        String className = targetClass != null ? targetClass.getClass().getName() : "";
        hookUT(joinPoint, className);
        return joinPoint.proceed();
    }

    @Around("viewCheckedChangedPointCut() || viewSwitchCheckedPointCut()")
    public Object aroundSwitchClickPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        if (joinPoint == null) {
            return null;
        }
        Object targetClass = joinPoint.getThis();
        String className = targetClass != null ? targetClass.getClass().getName() : "";
        hookUT(joinPoint, className);
        return joinPoint.proceed();
    }

    public final void hookUT(ProceedingJoinPoint point, String className) {
        Object[] arg = point.getArgs();
        // Order matters: a CompoundButton is a View, so the switch case must come before the plain
        // View case. Example: onCheckedChanged(button, true) sends the button's entry name with
        // "true"; onClick(view) sends the view's entry name; a Dialog first argument makes the
        // second one the view.
        if (arg.length >= 2 && arg[0] instanceof CompoundButton && arg[1] instanceof Boolean) {
            hookUTSwitchBtn(className, arg);
        } else if (arg.length >= 1 && arg[0] instanceof View) {
            hookUTCommonView(className, arg, 0);
        } else if (arg.length >= 2 && arg[0] instanceof Dialog) {
            hookUTCommonView(className, arg, 1);
        } else if (arg.length >= 2 && arg[0] instanceof String) {
            hookUTPopupWindowItem(className, arg[0]);
        } else if (arg.length >= 2 && arg[0] instanceof Integer && arg[1] instanceof String) {
            hookUTTextMenu(className, arg[0]);
        } else if (arg.length >= 1 && arg[0] instanceof Boolean) {
            hookUTSwitchMenuChanged(className, arg);
        }
    }

    public final void hookUTTextMenu(String className, Object arg) {
        Integer menuId = (Integer) arg;
        // The id is resolved through the current Activity's resources; with no current Activity
        // nothing is sent.
        Activity currentActivity = HCActivityManager.getInstance().getCurActivity();
        if (currentActivity != null) {
            try {
                String entryName = currentActivity.getResources().getResourceEntryName(menuId);
                UiHookDispatcher.dispatchViewClick(className, entryName);
            } catch (Resources.NotFoundException e) {
                HCLog.e(TAG, "hookUTTextMenu error: " + e.toString());
            }
        }
    }

    public final void hookUTPopupWindowItem(String className, Object arg) {
        UiHookDispatcher.dispatchViewClick(className, (String) arg);
    }

    public final void hookUTCommonView(String className, Object[] arg, int index) {
        // Guards callers like the Dialog branch, which expects the view at index 1.
        if (index < 0 || index >= arg.length) {
            HCLog.e(TAG, "hookUTCommonView array index out of bounds!");
            return;
        }
        Object view = arg[index];
        if (view == null || !(view instanceof View)) {
            HCLog.e(TAG, "hookUTCommonView view is null or not instance of view");
            return;
        }
        View messageView = (View) view;
        int id = messageView.getId();
        try {
            // A view without an id, or whose id is not in these resources, throws
            // NotFoundException, which is logged, and nothing is sent.
            String entryName = messageView.getResources().getResourceEntryName(id);
            UiHookDispatcher.dispatchViewClick(className, entryName);
        } catch (Resources.NotFoundException e) {
            HCLog.e(TAG, "hookUTCommonView error: " + e.toString());
        }
    }

    public final void hookUTSwitchBtn(String className, Object[] arg) {
        CompoundButton switchButton = (CompoundButton) arg[0];
        int id = switchButton.getId();
        try {
            String entryName = switchButton.getResources().getResourceEntryName(id);
            UiHookDispatcher.dispatchSwitchViewClick(className, entryName, String.valueOf(arg[1]));
        } catch (Resources.NotFoundException e) {
            HCLog.e(TAG, "viewClick " + e.toString());
        }
    }

    public final void hookUTSwitchMenuChanged(String className, Object[] arg) {
        UiHookDispatcher.dispatchSwitchViewClick(className, className, String.valueOf(arg[0]));
    }

    @Around("timeConsumeBehavior()")
    public void methodTimeoutCheck(ProceedingJoinPoint joinPoint) throws Throwable {
        // A null signature means getMethodSignature already ran the method, so this advice must
        // return without proceeding again.
        MethodSignature signature = getMethodSignature(joinPoint);
        if (signature == null) {
            return;
        }
        String className = signature.getDeclaringType().getSimpleName();
        String methodName = signature.getName();
        Method method = signature.getMethod();
        TimeConsume consume = method.getAnnotation(TimeConsume.class);
        // Example: with a TimeConsume limit of 50, a run of 80 ms reports 80 and 50; a run of 50
        // ms reports nothing, since the check is strictly greater.
        int limit = consume == null ? DEFAULT_TIME_OUT_LIMIT : consume.limit();
        long timeStart = System.currentTimeMillis();
        joinPoint.proceed();
        long timeEnd = System.currentTimeMillis();
        long usedTime = timeEnd - timeStart;
        if (usedTime > limit) {
            Foundation.getUTHandle().addUTTimeConsume(className, methodName, usedTime, limit);
        }
    }

    @Around("activityOnCreatePointcut()")
    public void methodRunningTime(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = getMethodSignature(joinPoint);
        if (signature == null) {
            return;
        }
        String className = signature.getDeclaringType().getSimpleName();
        String methodName = signature.getName();
        Method method = signature.getMethod();
        TimeConsume consume = method.getAnnotation(TimeConsume.class);
        int limit = consume == null ? DEFAULT_TIME_OUT_LIMIT : consume.limit();
        long timeStart = System.currentTimeMillis();
        joinPoint.proceed();
        long timeEnd = System.currentTimeMillis();
        long usedTime = timeEnd - timeStart;
        // onCreate runs use a fixed 1000 ms threshold and the current Activity's local class name,
        // yet still report limit; e.g. 1200 ms with no annotation reports 1200 against 100, while
        // 600 ms reports nothing.
        if ("onCreate".equals(methodName)) {
            Activity activity = HCActivityManager.getInstance().getCurrentActivity();
            String usedName;
            if (activity != null) {
                usedName = activity.getLocalClassName();
            } else {
                usedName = className;
            }
            if (usedTime > ACTIVITY_ON_CREATE_TIME_LIMIT) {
                Foundation.getUTHandle().addUTTimeConsume(usedName, methodName, usedTime, limit);
            }
        } else {
            if (usedTime > limit) {
                Foundation.getUTHandle().addUTTimeConsume(className, methodName, usedTime, limit);
            }
        }
    }

    public final MethodSignature getMethodSignature(ProceedingJoinPoint joinPoint) throws Throwable {
        if (joinPoint == null) {
            return null;
        }
        // Without a Java logger handler, or without a usable method signature, the join point runs
        // here and null is returned, so timing is skipped but the method still executes once.
        if (Foundation.getJavaLoggerHandler() == null) {
            joinPoint.proceed();
            return null;
        }

        Signature sig = joinPoint.getSignature();
        if (!(sig instanceof MethodSignature)) {
            joinPoint.proceed();
            return null;
        }
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        if (method == null) {
            // 直接执行原方法,不影响业务
            joinPoint.proceed();
            return null;
        }
        return signature;
    }

    @Around("throttleClick()")
    public Object throttleClickAround(ProceedingJoinPoint joinPoint) throws Throwable {
        if (joinPoint == null) {
            return null;
        }
        // The throttle key joins the declaring class name and the method name, so overloads of one
        // method share a key.
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        String className = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        // A rejected call never runs the method and returns null to the caller.
        if (ThrottleUtil.isInvalideEvent(className + methodName)) {
            return null;
        }
        return joinPoint.proceed();
    }

    @Pointcut("execution(@com.huawei.hwmfoundation.hook.annotation.Throttle * *(..))")
    public void throttleClick() {
    }

    @Pointcut("execution(@com.huawei.hwmfoundation.hook.annotation.TimeConsume * *(..))")
    public void timeConsumeBehavior() {
    }
}
