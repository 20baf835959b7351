package pl.eldalio.sod.prezentacja.klient.gruby;

/** Opisuje formularz, który zrobił coś co zasługuje na oddzielną obsługę */
public interface IWolacz
{
}
