/*
 * Carries an update description (version, code, size, log, URL and date) as strings filled by
 * assignment, since there is no constructor. Getters exist only for VERSION and CODE, while
 * equals, hashCode and toString cover all six fields.
 */
package app.model;

import app.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateInfo {
    public String VERSION;
    public String CODE;
    public String SIZE;
    public String LOG;
    public String URL;
    public String DATE;

    public final String getVERSION() { return VERSION; }

    public final String getCODE() { return CODE; }

    @Override
    public boolean equals(Object o) {
        return (this == o) || (o instanceof UpdateInfo && Intrinsics.areEqual(VERSION, ((UpdateInfo) o).VERSION) && Intrinsics.areEqual(CODE, ((UpdateInfo) o).CODE) && Intrinsics.areEqual(SIZE, ((UpdateInfo) o).SIZE) && Intrinsics.areEqual(LOG, ((UpdateInfo) o).LOG) && Intrinsics.areEqual(URL, ((UpdateInfo) o).URL) && Intrinsics.areEqual(DATE, ((UpdateInfo) o).DATE));
    }

    @Override
    public int hashCode() {
        // Fields fold with multiplier 31 in declaration order and nulls count as 0; with only DATE
        // set to "A" the result is 65.
        return (((((VERSION != null ? VERSION.hashCode() : 0) * 31 + (CODE != null ? CODE.hashCode() : 0)) * 31 + (SIZE != null ? SIZE.hashCode() : 0)) * 31 + (LOG != null ? LOG.hashCode() : 0)) * 31 + (URL != null ? URL.hashCode() : 0)) * 31 + (DATE != null ? DATE.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringUtils.appendPair(StringUtils.newBuilder("toupdata(VERSION=").append(VERSION)
            .append(", CODE=").append(CODE)
            .append(", SIZE=").append(SIZE)
            .append(", LOG=").append(LOG)
            .append(", URL=").append(URL)
            .append(", DATE="), DATE, ")");
    }
}
