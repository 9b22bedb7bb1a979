package com.mitanor.archiver.d.k;

import org.json.JSONObject;

/** A request's outcome, from com.mitanor.archiver.d.j.b's background thread. */
public interface a {

	/** The reply, on status 200. */
	void c(JSONObject json);

	/** Another status, or a failed request (code -1). */
	void b(int code, String err);

	/** The request has ended. */
	void a();
}
