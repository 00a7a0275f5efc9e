package core.weather.app.module.event;

/**
 * Asks a playing weather voice broadcast to stop.
 */
public class StopVoiceEvent {
}
