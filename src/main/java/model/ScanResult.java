package model;

import android.graphics.PointF;

import com.google.zxing.Result;

/**
 * A decoded code and where it sits on the screen.
 */
public class ScanResult {
    private final Result result;
    private final PointF point;

    public ScanResult(Result result, PointF point) {
        this.result = result;
        this.point = point;
    }

    public PointF getPoint() {
        return point;
    }

    public String getResult() {
        return result.getText();
    }
}
