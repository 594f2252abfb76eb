package app.input;

/**
 * What the user's next chat input answers when the assistant asks for more: a vehicle (chosen
 * from the vehicle list) or the text to speak on a vehicle.
 */
public enum MessageTarget {
   VEHICLE,
   TTS_CONTENT
}
