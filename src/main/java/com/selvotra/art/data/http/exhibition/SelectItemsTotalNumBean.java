/*
 * Response model carrying a single integer result, 0 when unset.
 */
package com.selvotra.art.data.http.exhibition;

import com.selvotra.art.data.http.HttpModel;

public class SelectItemsTotalNumBean extends HttpModel {

    public int result;

}
