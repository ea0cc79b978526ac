/*
 * Keeps the latest crash in shared preferences and turns it into an upload payload. saveException
 * stores the stack trace and time under two keys. getExceptionInfo returns the trace, or an empty
 * string. getExceptionData builds a one-error report from a trace, and removeExceptionInfoAndTime
 * clears both keys. A new crash overwrites the stored one, so only the latest survives.
 */
package com.selvezo.shishi.exception;

import android.net.NetworkInfo;

import com.selvezo.basemodule.utils.DataCollectionUtils;
import com.selvezo.basemodule.utils.DateUtils;
import com.selvezo.c_utils.device.SelvezoNetUtils;
import com.selvezo.c_utils.file.SelvezoSPUtils;
import com.selvezo.entity_module.cms.dataacquisition.params.DataAcquisitionParams;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 崩溃信息：保存堆栈与时间，组装上报数据，上报成功后删除
 */
public class ExceptionUtils {
    private static final String KEY_EXCEPTION_INFO = "exception_info";
    private static final String KEY_EXCEPTION_TIME = "exception_time";

    public static void saveException(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        // printStackTrace output begins with the throwable's toString(), "Class: message", which
        // getExceptionData parses.
        SelvezoSPUtils.put(KEY_EXCEPTION_INFO, writer.toString());
        SelvezoSPUtils.put(KEY_EXCEPTION_TIME, DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
    }

    public static String getExceptionInfo() {
        return (String) SelvezoSPUtils.get(KEY_EXCEPTION_INFO, "");
    }

    /**
     * 公共参数同数据统计；一条 app_error：类型与原因取自堆栈首行（"异常类: 信息"）
     */
    public static DataAcquisitionParams getExceptionData(String info) {
        DataAcquisitionParams params = new DataAcquisitionParams();
        // Only the common block of a data-collection param built with blank arguments is used.
        params.setCommon(DataCollectionUtils.getDataCollectionParam("", "", "", "", "").getCommon());
        // A split limit of 2 stops at the first newline; a trace without newlines is taken whole.
        // Example: "java.lang.IllegalStateException: bad state\n\tat ..." gives the line
        // "java.lang.IllegalStateException: bad state".
        String firstLine = info.split("\n", 2)[0].trim();
        int index = firstLine.indexOf(": ");
        DataAcquisitionParams.AppError error = new DataAcquisitionParams.AppError();
        // With no ": " (a throwable without a message), the whole line is the type and the reason
        // is empty; in the example the type is java.lang.IllegalStateException and the reason is
        // "bad state".
        error.setError_type(index < 0 ? firstLine : firstLine.substring(0, index));
        error.setError_reason(index < 0 ? "" : firstLine.substring(index + 2));
        // The time comes from saveException, not from now; it is empty if none was stored.
        error.setOccur_time((String) SelvezoSPUtils.get(KEY_EXCEPTION_TIME, ""));
        NetworkInfo network = SelvezoNetUtils.getConnectedNetwork();
        // The network is read at report time, not at crash time; it is NONE when not connected.
        error.setNetwork_type(network == null ? "NONE" : network.getTypeName());
        error.setStacktrace(info);
        List<DataAcquisitionParams.AppError> errors = new ArrayList<>();
        errors.add(error);
        params.setApp_error(errors);
        return params;
    }

    public static void removeExceptionInfoAndTime() {
        SelvezoSPUtils.remove(KEY_EXCEPTION_INFO);
        SelvezoSPUtils.remove(KEY_EXCEPTION_TIME);
    }
}
