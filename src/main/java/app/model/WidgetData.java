/*
 * Value holder for four fields set by the constructor, with equals, hashCode and toString over
 * name, room, section and teacher in that order; the fields stay public and mutable after
 * construction.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetData {

	public String name, room;
	public Integer section;
	public String teacher;

	public WidgetData(String name, String room, Integer section, String teacher) {
		this.name = name;
		this.room = room;
		this.section = section;
		this.teacher = teacher;
	}

	/**
	 * Null-safe comparison of all four fields; section is an Integer, so it is compared by value,
	 * not by identity.
	 */
	@Override public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof WidgetData)) return false;
		WidgetData that = (WidgetData) other;
		return Intrinsics.areEqual(this.name, that.name)
				&& Intrinsics.areEqual(this.room, that.room)
				&& Intrinsics.areEqual(this.section, that.section)
				&& Intrinsics.areEqual(this.teacher, that.teacher);
	}
	/**
	 * The same 31-fold as WeatherForecast: name "a" (hash 97) with the other fields null gives
	 * 97·31·31·31 = 2889727.
	 */
	@Override public int hashCode() {
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (room != null ? room.hashCode() : 0);
		result = 31 * result + (section != null ? section.hashCode() : 0);
		result = 31 * result + (teacher != null ? teacher.hashCode() : 0);
		return result;
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("widget_data(");
		sb.append("name=").append(name);
		sb.append(", room=").append(room);
		sb.append(", section=").append(section);
		sb.append(", teacher=").append(teacher);
		return sb.append(")").toString();
	}


}
