package com.fennovel.kmwnl;

import app.startup.BaseApplication;

/** The application class named in the manifest. */
public class WnlApp extends BaseApplication {
}
