/*
 * Mutable value holder for one forecast entry: twenty-one public String fields, with equals,
 * hashCode and toString that each walk the fields in declaration order. Equality and hashing read
 * the public fields directly, so changing a field after the object is stored in a HashSet or used
 * as a HashMap key changes its hash and can make it unfindable.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherForecast {

	/**
	 * Every field is a nullable String with no parsing or checks, and values are compared as raw
	 * text, so two spellings of the same value count as different.
	 */
	public String cond_code_d, cond_code_n, cond_txt_d, cond_txt_n;
	public String date, hum, mr, ms, pcpn, pop, pres;
	public String sr, ss, tmp_max, tmp_min;
	public String uv_index, vis;
	public String wind_deg, wind_dir, wind_sc, wind_spd;

	/**
	 * Each field goes through Intrinsics.areEqual, which treats two nulls as equal and otherwise
	 * calls equals on the first value. The chain stops at the first field that differs, and
	 * instanceof rejects null and other types.
	 */
	@Override public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof WeatherForecast)) return false;
		WeatherForecast that = (WeatherForecast) other;
		return Intrinsics.areEqual(this.cond_code_d, that.cond_code_d)
				&& Intrinsics.areEqual(this.cond_code_n, that.cond_code_n)
				&& Intrinsics.areEqual(this.cond_txt_d, that.cond_txt_d)
				&& Intrinsics.areEqual(this.cond_txt_n, that.cond_txt_n)
				&& Intrinsics.areEqual(this.date, that.date)
				&& Intrinsics.areEqual(this.hum, that.hum)
				&& Intrinsics.areEqual(this.mr, that.mr)
				&& Intrinsics.areEqual(this.ms, that.ms)
				&& Intrinsics.areEqual(this.pcpn, that.pcpn)
				&& Intrinsics.areEqual(this.pop, that.pop)
				&& Intrinsics.areEqual(this.pres, that.pres)
				&& Intrinsics.areEqual(this.sr, that.sr)
				&& Intrinsics.areEqual(this.ss, that.ss)
				&& Intrinsics.areEqual(this.tmp_max, that.tmp_max)
				&& Intrinsics.areEqual(this.tmp_min, that.tmp_min)
				&& Intrinsics.areEqual(this.uv_index, that.uv_index)
				&& Intrinsics.areEqual(this.vis, that.vis)
				&& Intrinsics.areEqual(this.wind_deg, that.wind_deg)
				&& Intrinsics.areEqual(this.wind_dir, that.wind_dir)
				&& Intrinsics.areEqual(this.wind_sc, that.wind_sc)
				&& Intrinsics.areEqual(this.wind_spd, that.wind_spd);
	}
	/**
	 * Plain accessor; the field is also public and can be read or written directly.
	 */
	public final String getCond_txt_n() {
		return cond_txt_n;
	}
	/**
	 * Folds every field in declaration order with multiplier 31, counting a null as 0, so objects
	 * that are equal get equal hashes. With only cond_code_d = "a" set (hash 97), the result is 97
	 * multiplied by 31 twenty times in int arithmetic, where overflow simply wraps.
	 */
	@Override public int hashCode() {
		int result = cond_code_d != null ? cond_code_d.hashCode() : 0;
		result = 31 * result + (cond_code_n != null ? cond_code_n.hashCode() : 0);
		result = 31 * result + (cond_txt_d != null ? cond_txt_d.hashCode() : 0);
		result = 31 * result + (cond_txt_n != null ? cond_txt_n.hashCode() : 0);
		result = 31 * result + (date != null ? date.hashCode() : 0);
		result = 31 * result + (hum != null ? hum.hashCode() : 0);
		result = 31 * result + (mr != null ? mr.hashCode() : 0);
		result = 31 * result + (ms != null ? ms.hashCode() : 0);
		result = 31 * result + (pcpn != null ? pcpn.hashCode() : 0);
		result = 31 * result + (pop != null ? pop.hashCode() : 0);
		result = 31 * result + (pres != null ? pres.hashCode() : 0);
		result = 31 * result + (sr != null ? sr.hashCode() : 0);
		result = 31 * result + (ss != null ? ss.hashCode() : 0);
		result = 31 * result + (tmp_max != null ? tmp_max.hashCode() : 0);
		result = 31 * result + (tmp_min != null ? tmp_min.hashCode() : 0);
		result = 31 * result + (uv_index != null ? uv_index.hashCode() : 0);
		result = 31 * result + (vis != null ? vis.hashCode() : 0);
		result = 31 * result + (wind_deg != null ? wind_deg.hashCode() : 0);
		result = 31 * result + (wind_dir != null ? wind_dir.hashCode() : 0);
		result = 31 * result + (wind_sc != null ? wind_sc.hashCode() : 0);
		result = 31 * result + (wind_spd != null ? wind_spd.hashCode() : 0);
		return result;
	}
	/**
	 * The text starts with "weather_forecast(" and lists every field as name=value, separated by
	 * ", ". StringBuilder prints a null field as the text null.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("weather_forecast(");
		sb.append("cond_code_d=").append(cond_code_d);
		sb.append(", cond_code_n=").append(cond_code_n);
		sb.append(", cond_txt_d=").append(cond_txt_d);
		sb.append(", cond_txt_n=").append(cond_txt_n);
		sb.append(", date=").append(date);
		sb.append(", hum=").append(hum);
		sb.append(", mr=").append(mr);
		sb.append(", ms=").append(ms);
		sb.append(", pcpn=").append(pcpn);
		sb.append(", pop=").append(pop);
		sb.append(", pres=").append(pres);
		sb.append(", sr=").append(sr);
		sb.append(", ss=").append(ss);
		sb.append(", tmp_max=").append(tmp_max);
		sb.append(", tmp_min=").append(tmp_min);
		sb.append(", uv_index=").append(uv_index);
		sb.append(", vis=").append(vis);
		sb.append(", wind_deg=").append(wind_deg);
		sb.append(", wind_dir=").append(wind_dir);
		sb.append(", wind_sc=").append(wind_sc);
		sb.append(", wind_spd=").append(wind_spd);
		return sb.append(")").toString();
	}
}
