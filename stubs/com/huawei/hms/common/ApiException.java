// Stand-in for the Huawei HMS SDK (com.huawei.hms.common.ApiException): a failed HMS call.
package com.huawei.hms.common;

public class ApiException extends Exception {
}
