/*
 * Translates a numeric verification error code into the id of a user-facing string resource
 * through a chain of equality tests. Codes come in bands by hundreds: -101 to -106, -201, -301 to
 * -310 and -401 to -404. Each known code has its own resource except -403 and -404, which share
 * one. Any other value, including 0 or a positive number, gets the generic verify_error_no
 * resource.
 */
package face.net;

import com.selvotra.art.R;

public class ErrorCodeMapper {
    /**
     * Returns an R.string id, not text; pass it to a Context's getString to get the message.
     */
    public static int mapErrorToStringRes(int number) {
        if (number == -101) {
            return R.string.verify_error_have_had_collect_process;
        } else if (number == -102) {
            return R.string.verify_error_cancel_collect_process;
        } else if (number == -103) {
            return R.string.verify_error_safety_no_init;
        } else if (number == -104) {
            return R.string.verify_error_no_agreement;
        } else if (number == -105) {
            return R.string.verify_error_safety_init_failed;
        } else if (number == -106) {
            return R.string.verify_error_network_exception;
        } else if (number == -201) {
            return R.string.verify_error_risk_verify_failed;
        } else if (number == -301) {
            return R.string.verify_error_cloud_verify_failed;
        } else if (number == -302) {
            return R.string.verify_error_permission_exception;
        } else if (number == -303) {
            return R.string.verify_error_record_failed;
        } else if (number == -304) {
            return R.string.verify_error_thread_exception;
        } else if (number == -305) {
            return R.string.verify_error_select_image_exception;
        } else if (number == -306) {
            return R.string.verify_error_collect_before_process_exception;
        } else if (number == -307) {
            return R.string.verify_error_live_verify_exception;
        } else if (number == -308) {
            return R.string.verify_error_preview_exception;
        } else if (number == -309) {
            return R.string.verify_error_collect_after_process_exception;
        } else if (number == -310) {
            return R.string.verify_error_camera_open_failed;
        } else if (number == -401) {
            return R.string.verify_error_timeout_exit;
        } else if (number == -402) {
            return R.string.verify_error_color_exception;
        } else if (number == -403) {
            return R.string.verify_error_liveness_score_exception;
        } else if (number == -404) {
            return R.string.verify_error_liveness_score_exception;
        }
        // Fallback for unmapped codes, such as -107 or -311.
        return R.string.verify_error_no;
    }
}
