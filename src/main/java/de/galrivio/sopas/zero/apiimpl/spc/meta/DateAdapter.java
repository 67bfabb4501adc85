/*
 * Converts between Date and xs:dateTime text for a JAXB binding; reading keeps the instant the
 * text names, and writing prints that instant in the default time zone.
 */
package de.galrivio.sopas.zero.apiimpl.spc.meta;

import java.util.Calendar;
import java.util.Date;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Writes a date as xs:dateTime (e.g. "2024-05-17T10:15:30.000+02:00") and reads it back.
 */
public class DateAdapter extends XmlAdapter<String, Date> {

	@Override
	public Date unmarshal(String value) {
		return DatatypeConverter.parseDateTime(value).getTime();
	}

	@Override
	public String marshal(Date value) {
		// Calendar.getInstance uses the default time zone, so the printed offset is that zone's
		// offset at the given instant.
		Calendar l_calendar = Calendar.getInstance();
		l_calendar.setTime(value);
		return DatatypeConverter.printDateTime(l_calendar);
	}

}
