#!/usr/bin/env python3
"""Stand-in for the fiscal printer on a serial port (a device that is not attached here).

Makes a pseudo-terminal, sets it raw and links it at the name that zalmerio opens
(COM<n> in the folder the program starts from), then serves it until stopped:
writes every frame it gets to a log, one a line, with whether its checksum holds;
answers DLE and ENQ with a status byte and the #s request with the cash information,
all from its own state: VAT rates, receipts closed, totals per VAT group, cash, number.
"""
import argparse
import datetime
import os
import signal
import tty
from decimal import Decimal

ESC, DLE, ENQ = 0x1b, 0x10, 0x05
NAZWY = {0x00: 'NUL', 0x05: 'ENQ', 0x07: 'BEL', 0x0d: 'CR', 0x10: 'DLE', 0x18: 'CAN', 0x1b: 'ESC'}
GROSZ = Decimal('0.01')


def czytelnie(dane):
    """control bytes by name, bytes past ASCII as hex"""
    return ''.join('<%s>' % NAZWY[b] if b in NAZWY else chr(b) if 32 <= b < 127 else '<%02x>' % b
                   for b in dane)


def suma_kontrolna(dane):
    """XOR of the bytes starting from 0xFF, as two lowercase hex digits"""
    r = 0xff
    for b in dane:
        r ^= b
    return '%02x' % r


class Drukarka:
    def __init__(self, stawki, numer):
        self.stawki = stawki
        self.numer = numer
        self.paragony = 0
        self.sumy = [Decimal('0.00')] * len(stawki)
        self.gotowka = Decimal('0.00')
        self.pozycje = []          # (grupa, kwota) of the receipt being printed
        self.w_transakcji = False
        self.ostatni_dobry = True
        self.transakcja_dobra = True

    def status_dle(self):
        return 0x04                # mechanism OK, paper OK, on line

    def status_enq(self):
        return ((0x04 if self.ostatni_dobry else 0) | (0x02 if self.w_transakcji else 0)
                | (0x01 if self.transakcja_dobra else 0))

    def ramka(self, tresc):
        """one frame's payload (between ESC P and ESC \\); returns the reply or None"""
        tekst = tresc.decode('latin-1')
        i = min([k for k in (tekst.find('$'), tekst.find('#')) if k >= 0] or [len(tekst)])
        parametry, rozkaz, reszta = tekst[:i].split(';'), tekst[i:i + 2], tekst[i + 2:]
        if rozkaz == '#s':
            return self.informacja()
        self.ostatni_dobry = len(tresc) > 2 and suma_kontrolna(tresc[:-2]) == tekst[-2:]
        if not self.ostatni_dobry:
            return None
        reszta = reszta[:-2]
        try:
            if rozkaz == '$h':
                self.w_transakcji, self.pozycje = True, []
            elif rozkaz == '$l':
                self.linia(parametry, reszta.split('\r'))
            elif rozkaz == '$x':
                self.zamknij(reszta.split('\r')[-1].split('/'))
            elif rozkaz == '$e' and parametry[0] == '0':
                self.w_transakcji, self.pozycje, self.transakcja_dobra = False, [], False
            elif rozkaz == '#i':
                self.gotowka += Decimal(reszta.split('/')[0])
            elif rozkaz == '#d':
                self.gotowka -= Decimal(reszta.split('/')[0])
        except (ArithmeticError, IndexError, ValueError):
            self.ostatni_dobry = False
        return None

    def linia(self, parametry, pola):
        """name CR quantity CR group/price/gross/[discount/]; the second parameter picks the
        discount: 1 amount off, 2 percent off, 3 amount on, 4 percent on"""
        grupa, _, brutto, *rabat = pola[2].split('/')
        kwota = Decimal(brutto)
        pr = int(parametry[1]) if len(parametry) > 1 else 0
        if pr:
            zmiana = Decimal(rabat[0]) if pr in (1, 3) else (kwota * Decimal(rabat[0]) / 100).quantize(GROSZ)
            kwota += zmiana if pr > 2 else -zmiana
        n = ord(grupa) - ord('A')
        if not self.w_transakcji or not 0 <= n < len(self.stawki):
            raise ValueError(grupa)
        self.pozycje.append((n, kwota))

    def zamknij(self, kwoty):
        """total/discount/cash/card/cheque/voucher/deposits taken/returned/change"""
        if not self.w_transakcji:
            raise ValueError('no receipt')
        for n, kwota in self.pozycje:
            self.sumy[n] += kwota
        self.gotowka += Decimal(kwoty[2]) - Decimal(kwoty[8])
        self.paragony += 1
        self.w_transakcji, self.pozycje, self.transakcja_dobra = False, [], True

    def informacja(self):
        dzis = datetime.date.today()
        naglowek = ';'.join(['0' if self.ostatni_dobry else '1', '0', '1' if self.w_transakcji else '0',
                             '0', '0', '0', str(dzis.year % 100), str(dzis.month), str(dzis.day)])
        pola = (['%05.2f' % s for s in self.stawki] + ['%05d' % self.paragony]
                + [str(s.quantize(GROSZ)) for s in self.sumy] + ['0.00', str(self.gotowka.quantize(GROSZ)), self.numer])
        return b'\x1bP' + (naglowek + '/' + '/'.join(pola)).encode('latin-1') + b'\x1b\\'


def main():
    a = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    a.add_argument('--port', default='COM1', help='name to link the pseudo-terminal at')
    a.add_argument('--stawki', default='23.00,08.00,05.00,00.00', help='VAT rates of groups A, B, ... (at most 6)')
    a.add_argument('--numer', default='ZST00000001', help="the printer's number")
    a.add_argument('--log', default='drukarka.log')
    arg = a.parse_args()
    drukarka = Drukarka([Decimal(s) for s in arg.stawki.split(',')][:6], arg.numer)

    glowny, podrzedny = os.openpty()
    tty.setraw(podrzedny)
    if os.path.lexists(arg.port):
        os.remove(arg.port)
    os.symlink(os.ttyname(podrzedny), arg.port)
    signal.signal(signal.SIGTERM, lambda *_: exit(0))
    bufor = bytearray()
    try:
        with open(arg.log, 'a', buffering=1, encoding='utf-8') as log:
            print('drukarka: %s -> %s' % (arg.port, os.ttyname(podrzedny)), flush=True)
            while True:
                bufor += os.read(glowny, 4096)
                while bufor:
                    if bufor[0] == ESC:
                        koniec = bufor.find(b'\x1b\\', 1)
                        if koniec < 0:
                            break
                        ramka = bytes(bufor[:koniec + 2])
                        del bufor[:koniec + 2]
                        odpowiedz = drukarka.ramka(ramka[2:-2])
                        log.write(czytelnie(ramka) + ('   [#s: odpowiedź]' if odpowiedz else
                                  '   [suma kontrolna: %s]' % ('dobra' if drukarka.ostatni_dobry else 'zła')) + '\n')
                        if odpowiedz:
                            os.write(glowny, odpowiedz)
                    else:
                        b = bufor.pop(0)
                        log.write(czytelnie([b]) + '\n')
                        if b == DLE:
                            os.write(glowny, bytes([drukarka.status_dle()]))
                        elif b == ENQ:
                            os.write(glowny, bytes([drukarka.status_enq()]))
    finally:
        os.remove(arg.port)


if __name__ == '__main__':
    main()
