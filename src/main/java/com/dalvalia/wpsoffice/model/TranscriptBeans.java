package com.dalvalia.wpsoffice.model;

/**
 * The user's exam transcript, as the server answers it; the app reads none of its fields.
 */
public class TranscriptBeans {
}
